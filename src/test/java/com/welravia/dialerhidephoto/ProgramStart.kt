package com.welravia.dialerhidephoto

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The host's part of the start command (README): Android's start as Robolectric does it. The
 * manifest's application is created, then the activity that the launcher intent resolves to, and
 * a picture of its screen is written to target/start-screen.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProgramStart {

    @Test
    fun start() {
        val app = ApplicationProvider.getApplicationContext<MyApplication>()
        // Fails here if the manifest declares no launcher activity.
        val launch = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        @Suppress("UNCHECKED_CAST")
        val screen = Class.forName(launch.component!!.className) as Class<Activity>
        // setup() drives create, start, resume and visible, like a real launch.
        val activity = Robolectric.buildActivity(screen, launch).setup().get()
        // Runs work posted during startup so the screen is settled before it is drawn.
        shadowOf(Looper.getMainLooper()).idle()
        val view = activity.window.decorView
        // createBitmap throws on a zero width or height, for example if the decor view was never
        // laid out.
        val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target directory must already
        // exist.
        File("target/start-screen.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertTrue(File("target/start-screen.png").length() > 0)
    }
}
