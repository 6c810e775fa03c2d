package com.calteto.rebelde

import android.Manifest
import android.app.Application
import android.media.MediaRecorder
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowMediaRecorder

/** Android's part: MediaRecorder.stop throws when no audio was captured yet, here while [stopFails]. */
@Implements(MediaRecorder::class)
class RecorderShadow : ShadowMediaRecorder() {
    init { last = this }

    @Implementation
    override fun stop() = if (stopFails) throw RuntimeException("stop failed") else super.stop()

    companion object {
        var last: RecorderShadow? = null
        var stopFails = false
    }
}

// Tall enough that the Live screen shows the whole Interact section without scrolling.
@Config(qualifiers = "h1400dp", shadows = [RecorderShadow::class])
@RunWith(AndroidJUnit4::class)
class InteractTest {
    @get:Rule(order = 0)
    val playback = AppHostRule()

    @get:Rule(order = 1)
    val server = LocalServer()

    private var votes = listOf(3, 1)

    @get:Rule(order = 2)
    val host = object : ExternalResource() {
        override fun before() {
            RecorderShadow.stopFails = false
            System.setProperty("rebelde.api.url", "${server.base}/api/")
            shadowOf(ApplicationProvider.getApplicationContext<Application>()).grantPermissions(Manifest.permission.RECORD_AUDIO)
            server.route("/api/polls") {
                """[{"id":"p1","question":"¿Qué música prefiere?","totalVotes":${votes.sum()},"isClosed":false,"options":[
                  {"id":"o1","text":"Son","votes":${votes[0]}},{"id":"o2","text":"Salsa","votes":${votes[1]}}]},
                  {"id":"p2","question":"¿Oye la radio?","totalVotes":1,"isClosed":true,"options":[{"id":"o1","text":"Siempre","votes":1}]}]"""
            }
        }
        override fun after() { System.clearProperty("rebelde.api.url") }
    }

    @get:Rule(order = 3)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun click(text: String) = rule.onNodeWithText(text).performClick()

    private fun waitForText(text: String, substring: Boolean = false) = rule.waitUntil(5_000) {
        rule.onAllNodesWithText(text, substring).fetchSemanticsNodes().isNotEmpty()
    }

    @Test
    fun pollsShownVoteCountsComeFromServiceAndFailedVoteShowsError() {
        click("Encuestas")
        waitForText("¿Qué música prefiere?")
        rule.onNodeWithText("3 votos (75%)").assertExists()
        rule.onNodeWithText("Total: 4 votos").assertExists()

        server.route("/api/polls/p1/vote/o2") { votes = listOf(3, 6); "" }
        click("Siempre") // closed poll: no vote
        click("Salsa")
        waitForText("6 votos (66%)")
        assertEquals(listOf("POST /api/polls/p1/vote/o2"), server.requests.filter { it.startsWith("POST") })

        server.route("/api/polls/p1/vote/o1", 500) { "" }
        click("Son")
        waitForText("HTTP 500", substring = true)
    }

    @Test
    fun recordingThenSendClearsMessageAndFile() {
        val field = rule.onNode(hasSetTextAction())
        field.performTextInput("Hola")
        click("Grabar audio")
        click("Detener")
        rule.onNodeWithText("Audio grabado: audio_msg_", substring = true).assertExists()

        click("Enviar Mensaje")
        assertEquals("", field.fetchSemanticsNode().config[SemanticsProperties.EditableText].text)
        assertFalse(rule.onAllNodesWithText("Audio grabado", substring = true).fetchSemanticsNodes().isNotEmpty())
    }

    @Test
    fun stopRightAfterStartAndLeavingWhileRecordingReleaseTheRecorder() {
        RecorderShadow.stopFails = true
        click("Grabar audio")
        click("Detener")
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, RecorderShadow.last!!.state)
        rule.onNodeWithText("Grabar audio").assertExists()
        rule.onNodeWithText("Audio grabado", substring = true).assertDoesNotExist()

        click("Grabar audio")
        val recording = RecorderShadow.last!!
        rule.activityRule.scenario.moveToState(Lifecycle.State.DESTROYED)
        assertEquals(ShadowMediaRecorder.STATE_RELEASED, recording.state)
    }
}
