package com.calteto.rebelde

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.SemanticsMatcher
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
@OptIn(ExperimentalTestApi::class)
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
        // Each screen is drawn once it shows what stubs/www puts on it (Cartelera: a title of today's list).
        for ((title, name, loaded) in listOf(
            Triple("En Vivo", "en-vivo", hasText("Radio analógica")),
            Triple("Cartelera", "cartelera", hasText("Haciendo Radio") or hasText("Fin de Semana en Casa") or hasText("Despertar Dominical")),
            Triple("Noticias", "noticias", hasText("Abre sus puertas la feria del libro en la plaza central")),
            Triple("Podcasts", "podcasts", hasText("Historias del barrio: el viejo cine")),
        )) {
            rule.onNode(hasText(title) and hasClickAction()).performClick()
            shoot(File(dir, "$name.png"), loaded)
        }
        rule.onNodeWithContentDescription("Acerca de").performClick()
        shoot(File(dir, "acerca-de.png"), hasText("La Emisora de la Revolución"))
    }

    /** Waits until the screen shows [loaded] (network and database work run off the main thread), then draws it. */
    private fun shoot(file: File, loaded: SemanticsMatcher) {
        rule.waitUntilAtLeastOneExists(loaded, 30_000)
        rule.waitForIdle()
        val view = rule.activity.window.decorView
        val bitmap = Bitmap.createBitmap(view.width, view.height, Bitmap.Config.ARGB_8888)
        view.draw(Canvas(bitmap))
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screen: $file")
    }
}
