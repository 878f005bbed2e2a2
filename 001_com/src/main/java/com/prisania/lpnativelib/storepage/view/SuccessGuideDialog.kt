/*
 * Shows a full-screen dialog that displays an image loaded from a URL and lets the user either
 * save that image to the device gallery or close the dialog. Instances come only from getInstance,
 * which stores the URL and a callback before onCreate loads the image. Saving first checks
 * write-storage permission. When the permission is held, saveImage downloads the image, re-encodes
 * it as a JPEG in the external cache directory, registers it with MediaStore and reports the
 * result on the main thread. Both a successful save and the close button end in dismiss, which
 * then runs the stored callback.
 */
package com.prisania.lpnativelib.storepage.view

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.prisania.lpnativelib.R
import com.prisania.lpnativelib.databinding.DialogSuccessGuideLayoutBinding
import com.prisania.lpnativelib.track.TrackBean
import com.prisania.lpnativelib.util.GlideUtil

import java.io.BufferedOutputStream
import java.io.File
import java.io.FileOutputStream
import java.net.URL

import kotlin.coroutines.EmptyCoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The constructor is private, so initParam always runs through getInstance before show triggers
 * onCreate.
 */
class SuccessGuideDialog private constructor(context: Context) : Dialog(
    context, R.style.ActionSheetDialogStyle
) {
    val mBinding = DialogSuccessGuideLayoutBinding.inflate(layoutInflater)
    private var url = ""
    /**
     * Defaults to a no-op so dismiss can call it even if no callback was supplied.
     */
    private var clickCallback: () -> Unit = {}

    companion object {
        fun getInstance(context: Context, url: String, callback: () -> Unit): SuccessGuideDialog {
            val dialog = SuccessGuideDialog(context)
            dialog.initParam(url, callback)
            return dialog
        }
    }

    private fun initParam(
        imgUrl: String, callback: () -> Unit
    ) {
        this.clickCallback = callback
        this.url = imgUrl
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // immersive full screen with hidden navigation bar
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_IMMERSIVE or View.SYSTEM_UI_FLAG_FULLSCREEN or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
        setContentView(mBinding.root)
        setCanceledOnTouchOutside(false)
        window?.setGravity(Gravity.CENTER)
        window?.decorView?.setPadding(0, 0, 0, 0)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        GlideUtil.loadImg(context, url, mBinding.ivCode)

        mBinding.tvSave.setOnClickListener {
            val trackBean =
                TrackBean("addWechatPopup_Click").putParam("buttonName", "Save")
            trackBean.track(context)
            // The button is disabled to block repeated taps; only the failure branch in saveImage
            // enables it again.
            it.isEnabled = false
            if (ContextCompat.checkSelfPermission(
                    context,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // Activity.requestPermissions exists only from API 23, so on older versions this
                // branch does nothing.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    scanForActivity(context)?.requestPermissions(
                        arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE), 100
                    )
                }
            } else {
                saveImage()
            }
        }
        mBinding.rlRoot.isEnabled = false
        mBinding.ivClose.setOnClickListener {
            val trackBean =
                TrackBean("addWechatPopup_Click").putParam("buttonName", "Close")
            trackBean.track(context)
            it.isEnabled = false
            dismiss()
        }
    }

    /**
     * Every dismiss runs clickCallback after the dialog closes, whether it comes from the close
     * button, a successful save or another caller.
     */
    override fun dismiss() {
        super.dismiss()
        clickCallback()
    }

    /**
     * Follows baseContext through nested ContextWrappers until it reaches an Activity, and returns
     * null if the chain ends without one; the safe call above then skips the permission request.
     */
    private fun scanForActivity(context: Context): Activity? = when (context) {
        is Activity -> context
        is ContextWrapper -> scanForActivity(context.baseContext)
        else -> null
    }

    fun saveImage() {
        // The scope has no dispatcher, so it runs on Dispatchers.Default, which keeps the network
        // and file work in load off the main thread.
        CoroutineScope(EmptyCoroutineContext).launch {
            load {
                // Toasts and view changes need the main thread, so the result is handled there.
                withContext(Dispatchers.Main) {
                    if (it) {
                        Toast.makeText(context, "图片保存成功", Toast.LENGTH_LONG).show()
                        dismiss()
                    } else {
                        Toast.makeText(context, "图片保存失败，请重试", Toast.LENGTH_LONG).show()
                        mBinding.tvSave.isEnabled = true
                    }
                }
            }
        }
    }

    private suspend fun load(callback: suspend (Boolean) -> Unit) {
        try {
            val inputStream = URL(url).openStream()
            val bitmap: Bitmap = inputStream.use { BitmapFactory.decodeStream(it) }
            // The file name is the current time in milliseconds plus ".jpeg", so two saves in the
            // same millisecond would share one file.
            val file = File(context.externalCacheDir, "${System.currentTimeMillis()}.jpeg")
            if (!file.exists()) {
                file.createNewFile()
            }
            BufferedOutputStream(FileOutputStream(file)).use { outputStream ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, 80, outputStream)
                outputStream.flush()
            }
            // Adds an entry for the written file to the shared image store so it shows in gallery
            // apps.
            MediaStore.Images.Media.insertImage(
                context.contentResolver,
                file.absolutePath,
                file.name,
                null
            )
            context.sendBroadcast(
                Intent(
                    Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + file.path)
                )//刷新相册
            )
            callback.invoke(true)
        } catch (e: Exception) {
            callback.invoke(false)
        }
    }

}
