/*
 * Shows one image for zoomable viewing. start puts the image location in the "path" extra, and
 * onCreate reads it back and loads it with Glide into a PhotoView. The close view finishes the
 * activity.
 */
package com.prisania.lpnativelib.storepage

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.base.BaseActivity
import com.prisania.lpnativelib.util.fastClick
import com.prisania.lpnativelib.util.getScreenWidth
import com.github.chrisbanes.photoview.PhotoView

class PreViewActivity:BaseActivity() {
    companion object{
        fun start(context: Context,path: String){
            context.startActivity(Intent(context,PreViewActivity::class.java).putExtra("path",path))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_preview)
        val photoView = findViewById<PhotoView>(R.id.iv_photo)
        val path = intent.getStringExtra("path")
        // The override requests a square target one screen width on each side instead of the
        // view's measured size.
        Glide.with(this).load(path).apply(RequestOptions().override(this.getScreenWidth(),this.getScreenWidth())).into(photoView)
        val ivClose = findViewById<View>(R.id.iv_close)
        ivClose.fastClick { finish() }
    }
}
