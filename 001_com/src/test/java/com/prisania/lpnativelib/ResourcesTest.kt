/*
 * Robolectric checks that resources match the code using them. Every generated view binding must
 * inflate under the app theme. The round-view delegate must turn its corner, stroke and colour
 * settings into the background GradientDrawable. The webview plugin's R ids must resolve to the
 * names and view classes its activity expects.
 */
package com.prisania.lpnativelib

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.webkit.WebView
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.prisania.lpnativelib.common.roundview.RoundTextView
import com.prisania.lpnativelib.databinding.ItemAudioTimerBinding
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowGradientDrawable
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.net.JarURLConnection
import com.prisania.plugin.webview.R as WebviewR

/** The layouts, values and pinned ids that the code names. */
@RunWith(RobolectricTestRunner::class)
class ResourcesTest {
    // The app theme, as the activities and dialogs that inflate these layouts have one
    private val context: Context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), R.style.AppTheme)

    /** Simple names of the classes in the databinding package, read from the class path. */
    private fun bindingClassNames(): List<String> {
        val dir = "com/prisania/lpnativelib/databinding"
        val url = ResourcesTest::class.java.classLoader!!.getResource(dir) ?: error("no $dir on the class path")
        // Test classes may come from a jar or an unpacked directory, so both are handled; jar
        // entries are matched by path prefix and cut to the file name.
        val files = if (url.protocol == "jar") {
            (url.openConnection() as JarURLConnection).jarFile.entries().toList().map { it.name }
                .filter { it.startsWith("$dir/") }.map { it.substringAfterLast('/') }
        } else {
            File(url.toURI()).list()!!.toList()
        }
        // Names containing '$' are nested or synthetic classes and are dropped; sorting keeps the
        // failure report in a stable order.
        return files.filter { it.endsWith("Binding.class") && '$' !in it }.map { it.removeSuffix(".class") }.sorted()
    }

    @Test
    fun everyBindingInflatesItsLayout() {
        val inflater = LayoutInflater.from(context)
        val names = bindingClassNames()
        // Pins the number of generated bindings, so adding or removing a bound layout means
        // updating this count.
        assertEquals(113, names.size)
        val failures = mutableListOf<String>()
        for (name in names) {
            val type = Class.forName("com.prisania.lpnativelib.databinding.$name")
            try {
                // bind() throws NullPointerException for a missing id, ClassCastException for a wrong view class
                val binding = type.getMethod("inflate", LayoutInflater::class.java).invoke(null, inflater) as ViewBinding
                if (binding.root.parent != null) failures += "$name: root has a parent"
            } catch (e: InvocationTargetException) {
                // Reflection wraps whatever inflate throws, so the cause is collected and one run
                // reports every broken layout instead of stopping at the first.
                failures += "$name: ${e.targetException}"
            }
        }
        // The assertion message lists each failure on its own line.
        assertTrue(failures.joinToString("\n"), failures.isEmpty())
    }

    @Test
    fun roundViewDelegateDrawsCornersAndStroke() {
        val view = RoundTextView(context)
        view.delegate.backgroundColor = Color.RED
        view.delegate.cornerRadius_TL = 10
        view.delegate.cornerRadius_BR = 4
        view.delegate.setStrokeWidth(3)
        view.delegate.setStrokeColor(Color.BLUE)

        // The Robolectric shadow records the stroke settings and the last colour set, which the
        // drawable's own getters do not all expose.
        val background = view.background as GradientDrawable
        val shadow = Shadow.extract<ShadowGradientDrawable>(background)
        // cornerRadii holds two values per corner in TL, TR, BR, BL order, so TL 10 and BR 4 give
        // 10,10,0,0,4,4,0,0.
        assertArrayEquals(floatArrayOf(10f, 10f, 0f, 0f, 4f, 4f, 0f, 0f), background.cornerRadii, 0f)
        assertEquals(3, shadow.strokeWidth)
        assertEquals(Color.BLUE, shadow.strokeColor)
        assertEquals(Color.RED, shadow.lastSetColor)

        // With no single corner set, the common radius rounds all four
        view.delegate.cornerRadius_TL = 0
        view.delegate.cornerRadius_BR = 0
        view.delegate.cornerRadius = 7
        assertEquals(7f, (view.background as GradientDrawable).cornerRadius, 0f)

        // A layout's rv_* attributes reach the delegate
        val fromLayout = ItemAudioTimerBinding.inflate(LayoutInflater.from(context)).root
        // The expected radius is 12 dp in pixels, for example 24 at density 2; the 1-pixel
        // tolerance covers cornerRadius being an Int.
        assertEquals(context.resources.displayMetrics.density * 12, fromLayout.delegate.cornerRadius.toFloat(), 1f)
        assertEquals(Color.WHITE, fromLayout.delegate.backgroundColor)
    }

    @Test
    fun pluginWebviewIdsKeepTheValuesItsRJavaHolds() {
        val res = context.resources
        // The entry and type names tie the numbers in the plugin's R class to the resources
        // actually packaged, so a renamed or renumbered resource fails here.
        assertEquals("activity_plugin_webview_layout", res.getResourceEntryName(WebviewR.layout.activity_plugin_webview_layout))
        assertEquals("layout", res.getResourceTypeName(WebviewR.layout.activity_plugin_webview_layout))
        assertEquals("icon_back", res.getResourceEntryName(WebviewR.mipmap.icon_back))
        val ids = mapOf(
            WebviewR.id.back to "back", WebviewR.id.title to "title", WebviewR.id.title_layout to "title_layout",
            WebviewR.id.webview to "webview", WebviewR.id.webview_main to "webview_main"
        )
        for ((id, name) in ids) assertEquals(name, res.getResourceEntryName(id))

        // The views the webview activity looks up, of the classes it keeps them as
        val root = LayoutInflater.from(context).inflate(WebviewR.layout.activity_plugin_webview_layout, null)
        // The root view itself carries webview_main, so the activity finds that id on the root and
        // not on a child.
        assertEquals(WebviewR.id.webview_main, root.id)
        assertTrue(root.findViewById<android.view.View>(WebviewR.id.title_layout) is RelativeLayout)
        assertTrue(root.findViewById<android.view.View>(WebviewR.id.title) is TextView)
        assertTrue(root.findViewById<android.view.View>(WebviewR.id.back) is ImageView)
        assertTrue(root.findViewById<android.view.View>(WebviewR.id.webview) is WebView)
    }
}
