package com.calteto.rebelde

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * Not a test: the README's start command (tools/start.sh) runs it alone. It starts RadioApplication
 * and MainActivity as Android would, with PlaybackService bound to the app's media controller, opens
 * each screen, lets it load and writes a PNG of it to target/screens/.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w400dp-h800dp")
class AppStart {
    @get:Rule(order = 0)
    val playback = AppHostRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        val dir = File("target/screens").apply { mkdirs() }
        for ((title, name) in listOf("En Vivo" to "en-vivo", "Cartelera" to "cartelera", "Noticias" to "noticias", "Podcasts" to "podcasts")) {
            rule.onNode(hasText(title) and hasClickAction()).performClick()
            shoot(File(dir, "$name.png"))
        }
        rule.onNodeWithContentDescription("Acerca de").performClick()
        shoot(File(dir, "acerca-de.png"))
    }

    /** Lets the screen load (network and database work run off the main thread), then draws it. */
    private fun shoot(file: File) {
        repeat(30) {
            Thread.sleep(100)
            rule.mainClock.advanceTimeBy(100)
        }
        rule.waitForIdle()
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $file")
    }
}
