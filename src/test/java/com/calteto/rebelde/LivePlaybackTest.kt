package com.calteto.rebelde

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calteto.rebelde.ui.player.PlayerUiState
import com.calteto.rebelde.ui.player.PlayerViewModel
import com.calteto.rebelde.util.ProgrammingProvider
import java.net.ServerSocket
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.shadows.ShadowLooper

/** The live channels played through PlaybackService, driven from LiveScreen. */
@RunWith(AndroidJUnit4::class)
class LivePlaybackTest {
    @get:Rule(order = 0)
    val server = LocalServer()

    /** AM is served here; FM points at a closed port. Set before the activity builds PlayerUiState. */
    @get:Rule(order = 1)
    val streams = object : ExternalResource() {
        override fun before() {
            server.routeBytes("/am", wav(8_000))
            val closed = ServerSocket(0).use { it.localPort }
            System.setProperty("rebelde.stream.am.url", "${server.base}/am")
            System.setProperty("rebelde.stream.fm.url", "http://127.0.0.1:$closed/fm")
            System.setProperty("rebelde.api.url", "${server.base}/")
        }
        override fun after() {
            listOf("rebelde.stream.am.url", "rebelde.stream.fm.url", "rebelde.api.url").forEach(System::clearProperty)
        }
    }

    @get:Rule(order = 2)
    val playback = AppHostRule()

    @get:Rule(order = 3)
    val rule = createAndroidComposeRule<MainActivity>()

    /** A 16-bit mono PCM WAV at 8 kHz: the 44-byte header, then silence. */
    private fun wav(samples: Int): ByteArray {
        val data = samples * 2
        return ByteBuffer.allocate(44 + data).order(ByteOrder.LITTLE_ENDIAN)
            .put("RIFF".toByteArray()).putInt(36 + data).put("WAVEfmt ".toByteArray())
            .putInt(16).putShort(1).putShort(1).putInt(8000).putInt(16000).putShort(2).putShort(16)
            .put("data".toByteArray()).putInt(data).array()
    }

    /** Waits while the main looper runs and the clock that ExoPlayer's own thread reads moves on. */
    private fun waitFor(condition: () -> Boolean) =
        rule.waitUntil(20_000) { ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS); condition() }

    @Test
    fun playsAmThenNextSwitchesToFmWhoseStreamFails() {
        val vm = ViewModelProvider(rule.activity)[PlayerViewModel::class.java]
        // Robolectric's AudioTrack takes the short WAV at once, so playing can be over between two looks.
        val history = mutableListOf<PlayerUiState>()
        vm.viewModelScope.launch(Dispatchers.Unconfined) { vm.uiState.collect { history += it } }
        // The button does nothing until the media controller has connected to PlaybackService.
        waitFor { history.any { it.isBuffering } || rule.onNodeWithContentDescription("Reproducir").performClick().let { false } }
        waitFor { history.any { it.isPlaying } }
        assertTrue("GET /am" in server.requests)

        rule.onNodeWithContentDescription("Next").performClick()
        val program = ProgrammingProvider.getCurrentProgram(true)
        waitFor { vm.uiState.value.message != null }
        with(vm.uiState.value) {
            assertEquals("Sin conexión a internet", message)
            assertFalse(isPlaying)
            assertEquals("Rebelde FM" to program, channelName to programTitle)
        }
        for (text in listOf("Rebelde FM", program, "Sin conexión a internet")) rule.onNodeWithText(text).assertExists()
    }
}
