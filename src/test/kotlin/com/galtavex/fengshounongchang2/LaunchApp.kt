package com.galtavex.fengshounongchang2

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.os.Looper
import android.view.View
import com.galtavex.fengshounongchang2.testing.LocalServer
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * Not a test: starts the app for a person to look at. Surefire's default includes do not match it, so `mvn test`
 * skips it; run it with `mvn test -Dtest=LaunchApp` (or `-Dlaunch.activity=<class>` for one activity).
 * It starts the local game-server stand-in, points the apiEnv setting at it, starts the launcher activity through its
 * launcher intent, follows every activity that one starts, then the manifest's other activities, and writes a PNG of
 * each screen (and of each dialog shown) to target/screenshots/launch/.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LaunchApp {
    private val out = File(System.getProperty("launch.dir", "target/screenshots/launch")).apply { mkdirs() }
    private var shot = 0

    @Test
    fun launch() {
        LocalServer.start()
        val app = RuntimeEnvironment.getApplication()
        val pm = app.packageManager
        val requested = System.getProperty("launch.activity")
        if (!requested.isNullOrBlank()) {
            shoot(Intent().setClassName(app, requested))
            return
        }
        val launcher = pm.getLaunchIntentForPackage(app.packageName) ?: error("no MAIN/LAUNCHER activity")
        val seen = mutableSetOf<String>()
        var next: Intent? = launcher
        while (next != null && seen.add(next.component!!.className)) next = shoot(next)
        pm.getPackageInfo(app.packageName, PackageManager.GET_ACTIVITIES).activities.orEmpty()
            .map { it.name }.filter { seen.add(it) }
            .forEach { shoot(Intent().setClassName(app, it)) }
    }

    /** Starts one activity, writes its PNGs and returns the activity it started, if any. */
    private fun shoot(intent: Intent): Intent? {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        val activity = Robolectric.buildActivity(cls, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(System.getProperty("launch.settleMs", "1000").toLong()))
        val name = "%02d-%s".format(++shot, cls.simpleName)
        png(activity.window.decorView, name)
        ShadowDialog.getShownDialogs().filter { it.isShowing }.forEachIndexed { i, dialog ->
            png(dialog.window!!.decorView, "$name-dialog${i + 1}")
            dialog.dismiss()
        }
        ShadowDialog.reset()
        return shadowOf(activity).nextStartedActivity?.also { println("[launch] ${cls.name} started ${it.component}") }
    }

    private fun png(view: View, name: String) {
        if (view.width == 0 || view.height == 0) return
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { drawColor(Color.WHITE); view.draw(this) }
        File(out, "$name.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("[launch] wrote ${File(out, "$name.png")}")
    }
}
