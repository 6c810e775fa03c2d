package com.calteto.rebelde

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(AndroidJUnit4::class)
class MainActivityTest {
    @get:Rule(order = 0)
    val playback = AppHostRule()

    @get:Rule(order = 1)
    val rule = createAndroidComposeRule<MainActivity>()

    @Test
    fun opensOnLiveWithTabsAndReachesNewsAndAbout() {
        for (title in listOf("En Vivo", "Cartelera", "Noticias", "Podcasts")) {
            rule.onAllNodesWithText(title).onFirst().assertExists()
        }
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Rebelde AM").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText("Noticias").performClick()
        rule.waitUntil(5_000) { rule.onAllNodesWithText("Todas").fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithContentDescription("Acerca de").performClick()
        rule.onNodeWithText("La Emisora de la Revolución").assertExists()
    }
}
