package com.prisania.dev

import com.prisania.stubserver.StubServer
import com.unity3d.player.UnityPlayer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The program as a user starts it: the stand-in server starts, the Unity host's stand-in opens the native UI, the main looper runs for
 * -Drun.seconds (default 3), and each screen that opened is printed and saved as target/run/<n>-<screen>.png,
 * then the messages that reached Unity. Not a test (surefire skips the name); RunApp runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w731dp-h411dp-land-xhdpi")
class AppLauncher {
    @Test
    fun launch() {
        StubServer.start()
        val host = HostDriver()
        host.startHost()
        host.idle(System.getProperty("run.seconds", "3").toLong() * 1000)
        host.follow()
        val out = File(System.getProperty("run.out", "target/run"))
        host.started.forEachIndexed { i, c ->
            val a = c.get()
            println("=== screen ${i + 1}: ${a.javaClass.name}${if (a.isFinishing) " (finished)" else ""} ===")
            if (a.isFinishing) return@forEachIndexed
            HostDriver.dump(a.window.decorView)
            HostDriver.snap(a.window.decorView, File(out, "${i + 1}-${a.javaClass.simpleName}.png"))
        }
        println("=== messages that reached Unity ===")
        UnityPlayer.messages.forEach { println("${it[0]}.${it[1]}(${it[2]})") }
        StubServer.stop()
    }
}
