package com.calteto.rebelde

import android.app.Application
import android.content.Intent
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.net.ServerSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Noticias tab, as NewsScreen gets NewsViewModel from the navigation entry. */
@OptIn(ExperimentalTestApi::class)
@RunWith(AndroidJUnit4::class)
@Config(qualifiers = "w411dp-h1000dp")
class NewsTest {
    @get:Rule(order = 0)
    val playback = AppHostRule()

    @get:Rule(order = 1)
    val server = LocalServer()

    @get:Rule(order = 2)
    val rule = createAndroidComposeRule<MainActivity>()

    private fun item(title: String, date: String, category: String, content: String) =
        "<item><title>$title</title><link>http://radio.test/$title</link><guid>$title</guid><pubDate>$date</pubDate>" +
            "<category>$category</category><dc:creator>Redacción</dc:creator><content:encoded><![CDATA[$content]]></content:encoded></item>"

    @Before
    fun setUp() {
        server.route("/feed/") {
            "<rss xmlns:content=\"http://purl.org/rss/1.0/modules/content/\" xmlns:dc=\"http://purl.org/dc/elements/1.1/\"><channel>" +
                item("Cosecha", "Sun, 13 Dec 2026 08:00:00 +0000", "Nacionales", "<p>Texto de la cosecha.</p>") +
                item("Pelota", "Mon, 14 Dec 2026 08:00:00 +0000", "Deportes",
                    "<p>Texto de la pelota.</p><script>rastreo()</script><p>La entrada Pelota apareció primero.</p>") +
                item("Zafra", "Tue, 15 Dec 2026 08:00:00 +0000", "Nacionales", "<p>Texto de la zafra.</p>") +
                "</channel></rss>"
        }
        System.setProperty("rebelde.news.url", server.base + "/feed/")
        rule.onNodeWithText("Noticias").performClick()
        rule.waitUntilAtLeastOneExists(hasText("Cosecha"), 10_000)
    }

    @After
    fun tearDown() {
        System.clearProperty("rebelde.news.url")
    }

    private fun left(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().positionInRoot.x
    private fun top(text: String) = rule.onNodeWithText(text).fetchSemanticsNode().positionInRoot.y

    @Test
    fun refreshListsNewestFirstWithSortedCategoriesFiltersAndKeepsNewsOnError() {
        // Newest first in rows of two: Zafra, Pelota on the first row, Cosecha below.
        assertEquals(top("Zafra"), top("Pelota"))
        assertTrue(left("Zafra") < left("Pelota") && top("Pelota") < top("Cosecha"))
        assertTrue(left("Todas") < left("Deportes") && left("Deportes") < left("Nacionales"))

        rule.onNodeWithText("Deportes").performClick()
        rule.waitUntilDoesNotExist(hasText("Cosecha"), 5_000)
        rule.onNodeWithText("Zafra").assertDoesNotExist()
        rule.onNodeWithText("Pelota").assertExists()

        val closedPort = ServerSocket(0).use { it.localPort }
        System.setProperty("rebelde.news.url", "http://127.0.0.1:$closedPort/feed/")
        rule.onNodeWithContentDescription("Actualizar").performClick()
        rule.waitUntilAtLeastOneExists(hasText("Failed to connect", substring = true), 10_000)
        rule.onNodeWithText("Todas").performClick()
        rule.waitUntilAtLeastOneExists(hasText("Cosecha"), 5_000)
        rule.onNodeWithText("Zafra").assertExists()
    }

    @Test
    fun cardOpensSheetWithCleanedContentAndSharesLink() {
        rule.onNodeWithText("Pelota").performClick()
        rule.waitUntilAtLeastOneExists(hasText("Texto de la pelota."), 5_000)
        rule.onNodeWithText("La entrada", substring = true).assertDoesNotExist()
        rule.onNodeWithText("rastreo", substring = true).assertDoesNotExist()
        rule.onNodeWithText("Redacción").assertExists()

        rule.onNodeWithText("Compartir").performScrollTo().performClick()
        val chooser = shadowOf(ApplicationProvider.getApplicationContext<Application>()).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        @Suppress("DEPRECATION") val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, send.action)
        assertEquals("http://radio.test/Pelota", send.getStringExtra(Intent.EXTRA_TEXT))
    }
}
