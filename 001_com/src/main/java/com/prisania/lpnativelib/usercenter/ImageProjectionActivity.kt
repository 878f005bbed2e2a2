/*
 * Shows a full-screen guide image chosen by the ROM vendor that RomUtil.check() returns and by
 * whether the screen counts as large. Back leaves through doPageExit when the activity was
 * launched with the "data" extra set to true, and through normal back handling otherwise.
 */
package com.prisania.lpnativelib.usercenter

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseActivity
import com.prisania.lpnativelib.util.RomUtil

class ImageProjectionActivity : BaseActivity() {
    private var fromUnity = false
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_projection)
        fromUnity = intent.getBooleanExtra("data", false)
        // The button goes back only when clickAble() returns true, and then takes the same exit
        // path as the system back key.
        findViewById<View>(R.id.back_btn).setOnClickListener {
            if (clickAble()) {
                onBackPressed()
            }
        }
        val ivBg : ImageView = findViewById<ImageView>(R.id.iv_bg)
        val romManufacturer: RomUtil.RomManufacturer? = RomUtil.check()
        // Any other vendor, or a null result, falls back to the phone vivo image, even on a large
        // screen.
        val drawable: Int = when (romManufacturer) {
            RomUtil.RomManufacturer.ROM_HUAWEI -> {
                if (isPad(this)) R.drawable.image_pad_huawei else R.drawable.image_huawei
            }
            RomUtil.RomManufacturer.ROM_MIUI -> {
                if (isPad(this)) R.drawable.image_pad_miui else R.drawable.imgage_miui
            }
            RomUtil.RomManufacturer.ROM_VIVO -> {
                if (isPad(this)) R.drawable.image_pad_vivo else R.drawable.image_vivo
            }
            RomUtil.RomManufacturer.ROM_OPPO -> {
                if (isPad(this)) R.drawable.image_pad_oppo else R.drawable.image_oppo
            }
            else -> (R.drawable.image_vivo)
        }
        Glide.with(ivBg).load(drawable).into(ivBg)
    }

    override fun onBackPressed() {
        if (fromUnity) {
            doPageExit()
        } else {
            super.onBackPressed()
        }
    }

    private fun isPad(context: Context): Boolean {
        // Infix and binds tighter than >=, so the masked size class is what gets compared: xlarge
        // (4) or large (3) counts as a pad, while normal (2) does not.
        return context.resources.configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK >= Configuration.SCREENLAYOUT_SIZE_LARGE
    }
}
