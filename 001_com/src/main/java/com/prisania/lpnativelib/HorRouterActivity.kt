/*
 * Routes to the phone or pad main screen by screen size each time it resumes, then finishes
 * itself. Each jump refreshes app parameters through DataHelper and starts the target with
 * REORDER_TO_FRONT, which brings an existing instance of that screen forward instead of creating a
 * new one.
 */
package com.prisania.lpnativelib

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.Log
import com.prisania.lpnativelib.data.DataHelper

class HorRouterActivity: Activity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        if (isPad(this)){
            Log.e("HorRouterActivity","jumpToPadLpNative")
            jumpToPadLpNative()
        } else {
            Log.e("HorRouterActivity","jumpToPhoneLpNative")
            jumpToPhoneLpNative()
        }

        // Finishing removes the router from the back stack, so Back on the main screen does not
        // return here.
        finish()
    }

    private fun jumpToPhoneLpNative() {
        DataHelper.refreshAppParams(this)
        val intent = Intent(this, LpNativeMainPhone::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent)
    }

    private fun jumpToPadLpNative() {
        DataHelper.refreshAppParams(this)
        val intent = Intent(this, LpNativeMainPad::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        startActivity(intent)
    }

    /**
     * 'and' binds tighter than >=, so the masked size class is compared: large (3) and xlarge (4)
     * count as pad, normal (2) does not.
     */
    fun isPad(context: Context): Boolean {
        return context.resources.configuration.screenLayout and
                Configuration.SCREENLAYOUT_SIZE_MASK >=
                Configuration.SCREENLAYOUT_SIZE_LARGE
    }

}
