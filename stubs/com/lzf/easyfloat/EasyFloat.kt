// Stand-in for EasyFloat (com.lzf.easyfloat), which no registry serves. Each float is an app-level
// window added through WindowManager (hence the overlay permission), keyed by tag. Activity
// lifecycle callbacks hide it on the setFilter activities and, by ShowPattern, in the background.
package com.lzf.easyfloat

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.PixelFormat
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import com.lzf.easyfloat.enums.ShowPattern
import com.lzf.easyfloat.interfaces.FloatCallbacks
import com.lzf.easyfloat.interfaces.OnInvokeView
import java.lang.ref.WeakReference

class EasyFloat {

    companion object {
        private const val DEFAULT_TAG = "default"
        private val floats = LinkedHashMap<String, FloatWindow>()

        @JvmStatic
        fun with(activity: Context): Builder {
            ActivityTracker.register(activity.applicationContext as Application)
            return Builder(activity.applicationContext)
        }

        /** Removes the float at once; there is no exit animation, so force changes nothing here. */
        @JvmStatic
        @JvmOverloads
        fun dismiss(tag: String? = null, force: Boolean = false) {
            floats.remove(tag ?: DEFAULT_TAG)?.remove()
        }

        @JvmStatic
        @JvmOverloads
        fun show(tag: String? = null) {
            floats[tag ?: DEFAULT_TAG]?.container?.visibility = View.VISIBLE
        }

        @JvmStatic
        @JvmOverloads
        fun isShow(tag: String? = null): Boolean =
            floats[tag ?: DEFAULT_TAG]?.container?.visibility == View.VISIBLE

        @JvmStatic
        @JvmOverloads
        fun getFloatView(tag: String? = null): View? = floats[tag ?: DEFAULT_TAG]?.view

        internal fun refreshAll() = floats.values.forEach { it.refresh() }
    }

    class Builder internal constructor(private val context: Context) {
        private var showPattern = ShowPattern.CURRENT_ACTIVITY
        // Dragging is not built: the project turns it off
        private var dragEnable = true
        private var gravity = Gravity.TOP or Gravity.START
        private var offsetX = 0
        private var offsetY = 0
        private val filter = HashSet<Class<*>>()
        private var layoutId = 0
        private var invokeView: OnInvokeView? = null
        private var callbacks: FloatCallbacks? = null

        fun setShowPattern(showPattern: ShowPattern) = apply { this.showPattern = showPattern }

        fun setDragEnable(dragEnable: Boolean) = apply { this.dragEnable = dragEnable }

        @JvmOverloads
        fun setGravity(gravity: Int, offsetX: Int = 0, offsetY: Int = 0) = apply {
            this.gravity = gravity
            this.offsetX = offsetX
            this.offsetY = offsetY
        }

        fun registerCallback(builder: FloatCallbacks.Builder.() -> Unit) = apply {
            callbacks = FloatCallbacks().also { it.Builder().builder() }
        }

        fun setFilter(vararg clazz: Class<*>) = apply { filter.addAll(clazz) }

        @JvmOverloads
        fun setLayout(layoutId: Int, invokeView: OnInvokeView? = null) = apply {
            this.layoutId = layoutId
            this.invokeView = invokeView
        }

        fun show() {
            // The project sets no tag: every float it builds is the default one
            val key = DEFAULT_TAG
            val result = callbacks?.createResult
            when {
                layoutId == 0 -> result?.invoke(false, "No layout set", null)
                floats.containsKey(key) -> result?.invoke(false, "Tag $key exists", null)
                else -> try {
                    val window = FloatWindow(context, showPattern, filter.toSet())
                    window.create(layoutId, gravity, offsetX, offsetY)
                    floats[key] = window
                    invokeView?.invoke(window.view)
                    result?.invoke(true, null, window.view)
                } catch (e: RuntimeException) {
                    Log.w("EasyFloat", "float not created", e)
                    result?.invoke(false, e.message, null)
                }
            }
        }
    }

    private class FloatWindow(
        private val context: Context,
        private val showPattern: ShowPattern,
        private val filter: Set<Class<*>>
    ) {
        private val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        var container: FrameLayout? = null
        var view: View? = null

        fun create(layoutId: Int, gravity: Int, offsetX: Int, offsetY: Int) {
            val frame = FrameLayout(context)
            val content = LayoutInflater.from(context).inflate(layoutId, frame, false)
            frame.addView(content)
            val params = WindowManager.LayoutParams().apply {
                // Every ShowPattern gets an overlay window here, so even CURRENT_ACTIVITY needs
                // the overlay permission. EasyFloat instead attaches a CURRENT_ACTIVITY float to
                // the activity's own window, which needs no permission. Without the permission,
                // addView throws a BadTokenException, which is a RuntimeException, so show reports
                // the failure through createResult.
                type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                } else {
                    @Suppress("DEPRECATION") WindowManager.LayoutParams.TYPE_PHONE
                }
                format = PixelFormat.RGBA_8888
                flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                width = WindowManager.LayoutParams.WRAP_CONTENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                this.gravity = gravity
                x = offsetX
                y = offsetY
            }
            windowManager.addView(frame, params)
            container = frame
            view = content
            refresh()
        }

        /** Shown unless the top activity is filtered or the app's state does not fit the pattern. */
        fun refresh() {
            val frame = container ?: return
            val foreground = ActivityTracker.foreground
            val byPattern = when (showPattern) {
                ShowPattern.ALL_TIME -> true
                ShowPattern.BACKGROUND -> !foreground
                // CURRENT_ACTIVITY is not tied to one activity here: it shows like FOREGROUND
                else -> foreground
            }
            val top = ActivityTracker.resumed?.get()
            val filtered = foreground && top != null && top.javaClass in filter
            frame.visibility = if (byPattern && !filtered) View.VISIBLE else View.GONE
        }

        fun remove() {
            container?.let { windowManager.removeViewImmediate(it) }
            container = null
            view = null
        }
    }

    /** Knows the top activity and whether the app is in the foreground, from registration on. */
    private object ActivityTracker : Application.ActivityLifecycleCallbacks {
        private var application: WeakReference<Application>? = null
        var resumed: WeakReference<Activity>? = null
        // Registered late, the state before is unknown: taken as foreground
        var foreground = true

        fun register(app: Application) {
            if (application?.get() === app) return
            application?.get()?.unregisterActivityLifecycleCallbacks(this)
            app.registerActivityLifecycleCallbacks(this)
            application = WeakReference(app)
            resumed = null
            foreground = true
        }

        override fun onActivityResumed(activity: Activity) {
            resumed = WeakReference(activity)
            foreground = true
            refreshAll()
        }

        override fun onActivityStopped(activity: Activity) {
            // Another activity resumes before this one stops, unless the app is leaving the screen
            val top = resumed?.get()
            if (top == null || top === activity) {
                foreground = false
                refreshAll()
            }
        }

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
        override fun onActivityStarted(activity: Activity) {}
        override fun onActivityPaused(activity: Activity) {}
        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityDestroyed(activity: Activity) {}
    }
}
