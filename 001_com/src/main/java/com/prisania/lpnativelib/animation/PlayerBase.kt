/*
 * Forwards its own intent extras unchanged to PlayerAnimationActivity and finishes itself one
 * second later on the lifecycle scope. It needs an intent with extras, since extras!! throws
 * otherwise.
 */
package com.prisania.lpnativelib.animation

import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.prisania.lpnativelib.base.BaseActivity
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class PlayerBase : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val playerIntent = Intent(this, PlayerAnimationActivity::class.java)
        playerIntent.putExtras(intent.extras!!)
        startActivity(playerIntent)
        lifecycleScope.launch {
            delay(1000)
            finish()
        }
    }


}
