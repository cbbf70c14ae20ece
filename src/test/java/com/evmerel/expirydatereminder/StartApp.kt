/*
 * Checks only that the launcher opens home. It then renders home with native graphics at 480×800,
 * prints its visible texts and the stored group names, and writes a PNG of the screen. The layout
 * pass must come before the texts are printed and the screen is drawn; otherwise views would have
 * no size.
 */
package com.evmerel.expirydatereminder

import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.evmerel.expirydatereminder.activities.MainActivity
import com.evmerel.expirydatereminder.activities.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.io.FileOutputStream

/**
 * The README's start command: launches the launcher activity, follows it to the home screen,
 * prints that screen's texts and saves it as target/home.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp : AppTest() {

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)
        val home = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        // A condition that is already true idles the main looper exactly once before the layout.
        waitFor { true }
        val root = home.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 480, 800)
        println("Home screen (" + home.javaClass.simpleName + "):")
        printTexts(root)
        println("Groups stored: " + dao.getAllGroupList().joinToString { it.groupName })
        val bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The path is relative to the working directory, and the target folder must exist for the
        // write to succeed.
        val file = File("target/home.png")
        FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved " + file.absolutePath)
    }

    private fun printTexts(view: View) {
        // A hidden view ends the walk for its whole subtree, so texts inside a gone or invisible
        // parent are not printed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("  " + view.text)
        if (view is ViewGroup) (0 until view.childCount).forEach { printTexts(view.getChildAt(it)) }
    }
}
