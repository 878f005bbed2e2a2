package com.prisania.dev

import android.app.Activity
import android.app.Application
import android.app.Service
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.test.core.app.ApplicationProvider
import com.prisania.DPUnityPlayerActivity
import com.prisania.lpnativelib.router.ReferManager
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.android.controller.ServiceController
import java.io.File
import java.time.Duration

/**
 * Plays Android's part under Robolectric: starts the Unity host's stand-in activity as the launcher does, then
 * each activity that the pages start, in order (an activity started with REORDER_TO_FRONT that is still alive is
 * brought back instead of created again), so that tests and the start command see what a user would.
 */
class HostDriver {
    val app: Application = ApplicationProvider.getApplicationContext()
    val started = mutableListOf<ActivityController<out Activity>>()
    val services = mutableListOf<ServiceController<out Service>>()

    /** Starts the host with the given extras (DPUnityPlayerActivity.EXTRA_*) and follows the pages it opens. */
    fun startHost(vararg extras: Pair<String, Any>): Activity {
        // A start is a new process on a device; here statics outlive a test, so the pages an earlier test
        // recorded as Unity's referrers are dropped (showNativeUi would reopen them)
        ReferManager.clear()
        val intent = Intent(Intent.ACTION_MAIN).setClass(app, DPUnityPlayerActivity::class.java)
        for ((k, v) in extras) when (v) {
            is String -> intent.putExtra(k, v)
            is Boolean -> intent.putExtra(k, v)
        }
        launch(intent, true)
        return follow()
    }

    private val resumed = HashSet<Activity>()
    private val stopped = HashSet<Activity>()
    private val shown = HashSet<Activity>()

    /**
     * Starts every activity that was started since the last call, as Android does: all go on the stack and only
     * the last one resumes; finished ones are destroyed and the one left on top resumes. Started services run too.
     * Returns the top one.
     */
    fun follow(maxSteps: Int = 20): Activity {
        repeat(maxSteps) {
            idle()
            runServices()
            // Robolectric hands the started intents back newest first
            val pending = generateSequence { shadowOf(app).nextStartedActivity }.toList().asReversed()
            if (pending.isEmpty()) {
                started.filter { it.get().isFinishing && !it.get().isDestroyed }.forEach { leave(it); it.destroy() }
                val top = topOrNull() ?: return top()
                if (top in resumed) return top
                resume(controllerOf(top))
                return@repeat
            }
            pending.forEachIndexed { i, intent -> launch(intent, i == pending.lastIndex) }
        }
        return top()
    }

    private fun runServices() {
        while (true) {
            val intent = shadowOf(app).nextStartedService ?: return
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(intent.component!!.className) as Class<out Service>
            val alive = services.lastOrNull { it.get().javaClass == cls && !shadowOf(it.get()).isStoppedBySelf }
            (alive ?: Robolectric.buildService(cls, intent).create().also { services.add(it) })
                .withIntent(intent).startCommand(0, services.size)
        }
    }

    /** Waits (real time, up to [ms]) until the started service of [cls] has stopped itself, for work done on its own thread. */
    fun awaitStop(cls: Class<out Service>, ms: Long = 5000) {
        val end = System.currentTimeMillis() + ms
        while (System.currentTimeMillis() < end && services.lastOrNull { it.get().javaClass == cls }?.let { shadowOf(it.get()).isStoppedBySelf } != true) Thread.sleep(10)
        idle()
    }

    private fun launch(intent: Intent, resumeIt: Boolean) {
        val name = intent.component?.className ?: return
        val alive = started.lastOrNull { it.get().javaClass.name == name && !it.get().isFinishing && !it.get().isDestroyed }
        resumed.toList().forEach { leave(controllerOf(it)) }
        val c = if (alive != null && intent.flags and Intent.FLAG_ACTIVITY_REORDER_TO_FRONT != 0) {
            started.remove(alive); started.add(alive)
            alive.newIntent(intent)
        } else {
            @Suppress("UNCHECKED_CAST")
            val cls = Class.forName(name) as Class<out Activity>
            Robolectric.buildActivity(cls, intent).create().start().postCreate(null).also { started.add(it) }
        }
        if (resumeIt) resume(c)
        idle()
    }

    private fun resume(c: ActivityController<out Activity>) {
        if (stopped.remove(c.get())) c.restart()
        c.resume().postResume()
        if (shown.add(c.get())) c.visible()
        resumed.add(c.get())
    }

    private fun leave(c: ActivityController<out Activity>) {
        if (resumed.remove(c.get())) c.pause()
        if (!c.get().isDestroyed && stopped.add(c.get())) c.stop()
    }

    private fun controllerOf(a: Activity) = started.first { it.get() === a }

    /** The last started activity that has not finished. */
    fun top(): Activity = (started.lastOrNull { !it.get().isFinishing } ?: started.last()).get()

    private fun topOrNull(): Activity? = started.lastOrNull { !it.get().isFinishing }?.get()

    /** Presses Back on the top activity, then follows what it starts. */
    fun back(): Activity {
        top().onBackPressed()
        return follow()
    }

    fun idle(ms: Long = 0) {
        if (ms > 0) shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms)) else shadowOf(Looper.getMainLooper()).idle()
    }

    companion object {
        /** Draws the view into a PNG. */
        fun snap(view: View, out: File) {
            if (view.width == 0 || view.height == 0) return
            val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
            bitmap.eraseColor(Color.WHITE)
            view.draw(Canvas(bitmap))
            out.parentFile!!.mkdirs()
            out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            println("screenshot: ${out.path} (${bitmap.width}x${bitmap.height})")
        }

        /** Prints the visible views with their ids and texts. */
        fun dump(v: View, depth: Int = 0) {
            if (v.visibility != View.VISIBLE) return
            val id = if (v.id != View.NO_ID) runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull() else null
            val text = (v as? TextView)?.text?.takeIf { it.isNotEmpty() }?.let { " \"$it\"" } ?: ""
            println("  ".repeat(depth) + v.javaClass.simpleName + (id?.let { " #$it" } ?: "") + text +
                " [${v.left},${v.top} ${v.width}x${v.height}]")
            if (v is ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), depth + 1)
        }
    }
}
