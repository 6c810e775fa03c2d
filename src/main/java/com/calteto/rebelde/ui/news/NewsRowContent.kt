/*
 * Lays out the row of news cards at one lazy list index, with 16 dp gaps and top alignment.
 * Tapping a card writes it into two state holders from the constructor that the screen reads.
 */
package com.calteto.rebelde.ui.news

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calteto.rebelde.domain.model.News

public class NewsRowContent(
  private val items: List<List<News>>,
  private val selectedNews: MutableState<News?>,
  private val showBottomSheet: MutableState<Boolean>,
) {
  @Composable
  public operator fun invoke(scope: LazyItemScope, index: Int) {
    val row = items[index]
    Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(16.dp),
        verticalAlignment = Alignment.Top
    ) {
      // Each card has weight 1, so cards split the width evenly. For example, two cards each take
      // half, and an empty row draws nothing.
      for (news: News in row) {
        // Remembered per news item, so the same click lambda survives recomposition.
        NewsCard(news, Modifier.weight(1f), remember(news) {
          {
            // selectedNews is set before the sheet flag, so the chosen item is in place when the
            // sheet opens.
            selectedNews.value = news
            showBottomSheet.value = true
          }
        })
      }
      // A single card keeps half of the row width.
      if (row.size == 1) Spacer(Modifier.weight(1f))
    }
  }
}
