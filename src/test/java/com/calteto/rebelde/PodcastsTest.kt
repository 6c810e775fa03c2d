package com.calteto.rebelde

import android.app.DownloadManager
import android.content.Intent
import androidx.compose.ui.semantics.ProgressBarRangeInfo
import androidx.compose.ui.test.hasProgressBarRangeInfo
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithContentDescription
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.ViewModelProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.calteto.rebelde.ui.player.PlayerViewModel
import java.io.File
import java.util.concurrent.CountDownLatch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.ExternalResource
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf

@RunWith(AndroidJUnit4::class)
class PodcastsTest {
    @get:Rule(order = 0)
    val playback = AppHostRule()

    @get:Rule(order = 1)
    val server = LocalServer()

    @get:Rule(order = 2)
    val feedUrl = object : ExternalResource() {
        override fun before() { System.setProperty("rebelde.podcasts.url", "${server.base}/feed.xml") }
        override fun after() { System.clearProperty("rebelde.podcasts.url") }
    }

    @get:Rule(order = 3)
    val rule = createAndroidComposeRule<MainActivity>()

    private var edition = ""

    private fun item(id: String, date: String, image: String = "") = "<item><guid>$id</guid><title>Episodio $id$edition</title>" +
        "<description>&lt;p&gt;Sobre $id&lt;/p&gt;</description><pubDate>$date</pubDate>" +
        "<itunes:duration>00:10</itunes:duration>$image<enclosure url=\"${server.base}/$id.mp3\"/></item>"

    // The older episode comes first in the feed.
    private fun openPodcasts() {
        server.route("/feed.xml") {
            "<rss xmlns:itunes=\"http://www.itunes.com/dtds/podcast-1.0.dtd\"><channel><title>Canal</title>" +
                item("e1", "Fri, 04 Dec 2026 09:00:00 +0000", "<itunes:image href=\"${server.base}/e1.png\"/>") + item("e2", "Fri, 11 Dec 2026 09:00:00 +0000") +
                "</channel></rss>"
        }
        rule.onNodeWithText("Podcasts").performClick()
        waitForText("Episodio e1$edition")
    }

    private fun waitForText(text: String) =
        rule.waitUntil(5_000) { rule.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().boundsInRoot.top

    @Test
    fun refreshShowsNewestFirstAndPlayGivesThePlayerThatEpisode() {
        openPodcasts()
        assertTrue(top("Episodio e2") < top("Episodio e1"))
        rule.onNodeWithText("Sobre e2").assertExists()
        assertEquals(2, rule.onAllNodesWithText("00:10").fetchSemanticsNodes().size)
        // e1's own image is fetched for its row.
        rule.waitUntil(5_000) { synchronized(server.requests) { "GET /e1.png" in server.requests } }

        rule.onAllNodesWithContentDescription("Reproducir")[1].performClick()
        val player = ViewModelProvider(rule.activity)[PlayerViewModel::class.java]
        rule.waitUntil(5_000) { player.uiState.value.programTitle == "Episodio e1" }
        assertEquals("Podcast", player.uiState.value.channelName)
    }

    @Test
    fun downloadIsMarkedOnCompletionKeptOnRefreshAndDeleted() {
        openPodcasts()
        rule.onAllNodesWithContentDescription("Descargar")[0].performClick()
        val app = rule.activity.application
        val downloads = app.getSystemService(DownloadManager::class.java)!!
        val id = downloads.query(DownloadManager.Query()).use { it.moveToFirst(); it.getLong(it.getColumnIndex(DownloadManager.COLUMN_ID)) }
        val request = shadowOf(shadowOf(downloads).getRequest(id))
        assertEquals("${server.base}/e2.mp3", request.uri.toString())
        waitForText("Descargando...")

        // Android's part: the transfer writes the file and reports success.
        val file = File(request.destination.path!!)
        file.writeText("audio")
        request.status = DownloadManager.STATUS_SUCCESSFUL
        app.sendBroadcast(Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id))
        waitForText("Descargado")

        edition = " (nueva edición)"
        rule.onNodeWithContentDescription("Actualizar").performClick()
        waitForText("Episodio e2$edition")
        rule.onNodeWithText("Descargado").assertExists()

        // A feed with no episodes keeps the stored ones and the download.
        val served = CountDownLatch(1)
        server.route("/feed.xml") { served.await(); "<rss><channel><title>Canal</title></channel></rss>" }
        val loading = hasProgressBarRangeInfo(ProgressBarRangeInfo.Indeterminate)
        rule.onNodeWithContentDescription("Actualizar").performClick()
        rule.waitUntil(5_000) { rule.onAllNodes(loading).fetchSemanticsNodes().isNotEmpty() }
        served.countDown()
        rule.waitUntil(5_000) { rule.onAllNodes(loading).fetchSemanticsNodes().isEmpty() }
        rule.onNodeWithText("Descargado").assertExists()

        rule.onNodeWithContentDescription("Eliminar").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithContentDescription("Descargar").fetchSemanticsNodes().size == 2 }
        assertFalse(file.exists())
    }
}
