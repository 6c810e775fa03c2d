package com.calteto.rebelde

import android.content.Intent
import androidx.compose.ui.test.isToggleable
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calteto.rebelde.radio.RadioRebeldeFrequency
import com.calteto.rebelde.radio.chips.MediaTekFmController
import com.calteto.rebelde.ui.player.PlayerUiState
import com.calteto.rebelde.ui.player.PlayerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The Live screen's analog switch through FmRadioManager and the tuner stand-in. */
@RunWith(AndroidJUnit4::class)
class AnalogRadioTest {
    @get:Rule(order = 0)
    val server = LocalServer()

    /** The Live screen's polls go to the local server; set before the activity starts. */
    @get:Rule(order = 1)
    val settings = object : ExternalResource() {
        override fun before() { System.setProperty("rebelde.api.url", "${server.base}/") }
        override fun after() { listOf("rebelde.api.url", "rebelde.tuner.stations").forEach(System::clearProperty) }
    }

    @get:Rule(order = 2)
    val playback = AppHostRule()

    @get:Rule(order = 3)
    val rule = createAndroidComposeRule<MainActivity>()

    /** Switches to analog on LiveScreen with [stations] offered; returns every state the view model took. */
    private fun switchToAnalog(stations: String): Pair<PlayerViewModel, List<PlayerUiState>> {
        System.setProperty("rebelde.tuner.stations", stations)
        val vm = ViewModelProvider(rule.activity)[PlayerViewModel::class.java]
        val history = mutableListOf<PlayerUiState>()
        vm.viewModelScope.launch(Dispatchers.Unconfined) { vm.uiState.collect { history += it } }
        rule.onNode(isToggleable()).performScrollTo().performClick()
        return vm to history
    }

    private fun messages(history: List<PlayerUiState>) = history.mapNotNull { it.message }.distinct()

    @Test
    fun fallsBackTo917ThenHeadsetUnplugReturnsOnline() {
        val (vm, history) = switchToAnalog("${RadioRebeldeFrequency.FM_ALTERNATIVE}")
        assertEquals(listOf("96.7 FM no disponible, intentando 91.7 FM..."), messages(history))
        rule.waitUntil(10_000) { ShadowLooper.idleMainLooper(); vm.uiState.value.signalStrength > 0 }
        with(vm.uiState.value) { assertEquals(listOf("ACTIVE", true), listOf(status, isAnalog)) }
        rule.onNodeWithText("Señal: ${vm.uiState.value.signalStrength}%").assertExists()

        // Off and straight back on: the tuner is closed when stop returns, so no late shutdown
        // can close the one that the new start opens.
        vm.toggleSignalSource(false)
        assertFalse(RadioNative.tuneFrequency(RadioRebeldeFrequency.FM_ALTERNATIVE))
        vm.toggleSignalSource(true)
        assertEquals("ACTIVE", vm.uiState.value.status)

        rule.activity.applicationContext.sendBroadcast(Intent(Intent.ACTION_HEADSET_PLUG).putExtra("state", 0))
        ShadowLooper.idleMainLooper()
        with(vm.uiState.value) {
            assertEquals("Auriculares desconectados (Antena necesaria)", message)
            assertFalse(isAnalog)
        }
    }

    @Test
    fun nothingTunedWalksFmAmAndAlternativesToError() {
        val (vm, history) = switchToAnalog("")
        val expected = listOf("96.7 FM no disponible, intentando 91.7 FM...", "FM no disponible, intentando AM 670 kHz...") +
            RadioRebeldeFrequency.AM_ALTERNATIVES.map { "Intentando AM alternativa: ${it / 1000} kHz..." } +
            "No se pudo sintonizar"
        assertEquals(expected, messages(history))
        assertEquals("ERROR", vm.uiState.value.status)
    }

    /** A MediaTek tuner service is unbound on stop, before it connects and when its stub is missing. */
    @Test
    fun mediaTekControllerUnbindsOnStop() {
        val app = shadowOf(rule.activity.application)
        val unbound = app.unboundServiceConnections.size
        for (connects in listOf(false, true)) {
            val controller = MediaTekFmController(rule.activity)
            assertTrue(controller.open())
            if (connects) ShadowLooper.idleMainLooper()
            controller.stop()
        }
        assertEquals(unbound + 2, app.unboundServiceConnections.size)
    }
}
