package com.jalriza.lions306c2.lions_306c2

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.io.File

/**
 * The README's start command (not one of the tests): starts the stub backend, launches the
 * launcher activity as a phone would, prints what the screen shows and saves a screenshot to
 * target/screenshot.png. -Dmember=<member id> (password -Dpassword, default secret) signs in first.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchApp {
    @get:Rule
    val backend = StubBackend()

    @Test
    fun launch() {
        System.getProperty("member")?.takeIf { it.isNotEmpty() }?.let {
            backend.signIn(it, System.getProperty("password") ?: "secret")
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val root = activity.window.decorView
        waitFor { root.findViewById<View>(R.id.flash).visibility != View.VISIBLE }
        // let the first screen load its data
        repeat(50) { ShadowLooper.idleMainLooper(); Thread.sleep(20) }
        println("== screen ==")
        visibleTexts(root).forEach { println(it) }
        root.measure(
            View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY)
        )
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        File("target/screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: target/screenshot.png")
    }
}
