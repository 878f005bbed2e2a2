package com.prisania.lpnativelib.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.transition.Transition
import jp.wasabeef.glide.transformations.RoundedCornersTransformation

object GlideUtil {

    /**
     * Loads an image from a URL into an ImageView using Glide with optional rounding and crop options.
     *
     * @param context The context to use for the Glide request.
     * @param url The URL of the image to load.
     * @param iv The ImageView to load the image into.
     * @param placeHolderResId The placeholder image resource ID.
     * @param round The size of the rounded corners.
     * @param cornerType The type of rounded corners; null rounds all corners.
     */
    fun loadImg(context: Context, url:Any?, iv:ImageView, placeHolderResId:Int = -1,
                round:Int=-1, cornerType: RoundedCornersTransformation.CornerType? = RoundedCornersTransformation.CornerType.ALL){
        // RequestOptions is changed in place by the calls below, so their return values can be
        // ignored.
        val options = RequestOptions()


        // -1 is the only value that means "no placeholder"; any other id, including 0, is passed
        // to Glide.
        if(-1!=placeHolderResId)
        {
            options.placeholder(placeHolderResId)
        }
        //centercrop
        options.centerCrop()

        // A round of 0 or less skips rounding. A margin of 0 puts the rounded corners at the
        // image edge.
        if(round>0) {
            options.transform(
                MultiTransformation(CenterCrop(), RoundedCornersTransformation(
                    round, 0,
                    cornerType ?: RoundedCornersTransformation.CornerType.ALL
                ))
            )
        }

        // Only the decoded and transformed result is written to disk, not the original download,
        // so each distinct set of options gets its own cache entry.
        options.diskCacheStrategy(DiskCacheStrategy.RESOURCE)

        // Glide.with throws for an activity that is already destroyed; the exception is logged and
        // no image is loaded.
        try {
            Glide.with(context)
                .load(url)
                .apply(options)
                .into(iv)
        }catch (e:Exception){e.printStackTrace()}
    }

    /**
     * Loads an image from a URL into an ImageView using Glide with callbacks for loading events.
     *
     * @param context The context to use for the Glide request.
     * @param url The URL of the image to load.
     * @param iv The ImageView to load the image into.
     * @param onLoadStartedCallback A callback that is called when the image loading starts.
     * @param onLoadFailedCallback A callback that is called when the image loading fails.
     * @param onResourceReadyCallback A callback that is called when the image resource is ready to be displayed.
     */
    fun loadImageCallback(
        context: Context,
        url: String,
        iv: ImageView,
        onLoadStartedCallback: () -> Unit,
        onLoadFailedCallback: () -> Unit,
        onResourceReadyCallback: () -> Unit,
    ) {
        Glide.with(context)
            .load(url)
            .into(object : ImageViewTarget<Drawable>(iv) {
                override fun onLoadStarted(placeholder: Drawable?) {
                    super.onLoadStarted(placeholder)
                    onLoadStartedCallback()
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    onLoadFailedCallback()
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    // The callback runs only after the superclass has handled the drawable, so the
                    // image has already been passed on to the view.
                    super.onResourceReady(resource, transition)
                    onResourceReadyCallback()
                }

                // This is called by the superclass for placeholder, error and final drawables
                // alike, including null.
                override fun setResource(resource: Drawable?) {
                    iv.setImageDrawable(resource)
                }
            })
    }
}
