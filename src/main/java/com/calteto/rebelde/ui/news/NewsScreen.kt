/*
 * Shows the news as category chips over a two-column grid built from rows, with a bottom sheet for
 * the full story. Chips and rows are drawn by remembered content objects: CategoryItemContent gets
 * the view model and its state holder, and NewsRowContent gets the two local states, selectedNews
 * and showBottomSheet. The sheet at the end of the function opens only when a story is selected
 * and the flag is set. CategoryChip and NewsCard are the item composables.
 */
package com.calteto.rebelde.ui.news

import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.calteto.rebelde.domain.model.News
import com.calteto.rebelde.ui.RefreshHeader
import com.calteto.rebelde.ui.RemoteImage
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun NewsScreen() {
  val viewModel = hiltViewModel<NewsViewModel>()
  // The State holder is kept as well as its value because it goes to CategoryItemContent, which is
  // rebuilt only when cats changes; a plain value passed there would stay as it was when the
  // object was created.
  val uiStateState = viewModel.uiState.collectAsStateWithLifecycle()
  val uiState = uiStateState.value
  val selectedNews = remember { mutableStateOf<News?>(null) }
  val showBottomSheet = remember { mutableStateOf(false) }
  val cats = uiState.categories
  val catContent = remember(cats) { CategoryItemContent(cats, viewModel, uiStateState) }
  // Pairs the filtered list into rows of two; five stories give rows [1, 2], [3, 4] and [5], so
  // the last row may hold one.
  val rows = uiState.filteredNewsList.chunked(2)
  // Receives the same two states that the sheet below reads, and is rebuilt whenever the rows
  // change.
  val rowContent = remember(rows) { NewsRowContent(rows, selectedNews, showBottomSheet) }

  Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
    RefreshHeader("Noticias", uiState.isLoading, uiState.error) { viewModel.refreshNews() }
    LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
      // One item per category, drawn by catContent with its index.
      items(
          count = cats.size,
          key = CategoryItemsKey({ it }, cats),
          contentType = CategoryItemsContentType(CategoryItemsDefaultContentType, cats)
      ) { i -> catContent(this, i) }
    }
    LazyColumn(verticalArrangement = Arrangement.spacedBy(16.dp)) {
      // Each row is keyed by its first story's id; chunked never yields an empty row, so first()
      // always has an element.
      items(
          count = rows.size,
          key = NewsRowItemsKey({ row -> row.first().id }, rows),
          contentType = NewsRowItemsContentType(NewsRowItemsDefaultContentType, rows)
      ) { i -> rowContent(this, i) }
    }
  }

  val news = selectedNews.value
  // Composed after the Column and only while open; both the flag and a selected story are needed.
  if (showBottomSheet.value && news != null) {
    val context = LocalContext.current
    // Dismissing only clears the flag, and selectedNews keeps the last story until another card
    // replaces it.
    ModalBottomSheet(
        onDismissRequest = { showBottomSheet.value = false },
        dragHandle = ComposableSingletonsNewsScreen.dragHandle
    ) {
      Column(
          Modifier.padding(16.dp).verticalScroll(rememberScrollState()),
          verticalArrangement = Arrangement.spacedBy(8.dp)
      ) {
        Text(news.title, style = MaterialTheme.typography.titleLarge)
        RemoteImage(news.imageUrl, Modifier.fillMaxWidth().height(200.dp))
        // Unlike the cards, the sheet shows the time as well, with the pattern dd/MM/yyyy HH:mm.
        Text(SimpleDateFormat("dd/MM/yyyy HH:mm", Locale("es")).format(Date(news.publishedAt)))
        news.author?.let { Text(it, style = MaterialTheme.typography.labelMedium) }
        Text(news.content)
        // Shares only news.url as plain text through the system chooser; the null title leaves the
        // chooser's default heading.
        Button(onClick = {
          val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, news.url)
          }
          context.startActivity(Intent.createChooser(send, null))
        }) {
          ComposableSingletonsNewsScreen.shareIcon()
          Spacer(Modifier.width(8.dp))
          Text("Compartir")
        }
      }
    }
  }
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun CategoryChip(cat: String, selected: Boolean, onClick: () -> Unit) {
  // Selection and click come entirely from the caller, so the chip holds no state of its own.
  FilterChip(selected = selected, onClick = onClick, label = { Text(cat) })
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun NewsCard(news: News, modifier: Modifier, onClick: () -> Unit) {
  // The whole card is clickable through Card's onClick; the image spans the card width at 100 dp
  // tall, and the title is clipped to three lines.
  Card(onClick = onClick, modifier = modifier) {
    RemoteImage(news.imageUrl, Modifier.fillMaxWidth().height(100.dp))
    Text(
        news.title,
        modifier = Modifier.padding(8.dp),
        style = MaterialTheme.typography.titleSmall,
        maxLines = 3,
        overflow = TextOverflow.Ellipsis
    )
    Text(
        SimpleDateFormat("dd/MM/yyyy", Locale("es")).format(Date(news.publishedAt)),
        modifier = Modifier.padding(start = 8.dp, end = 8.dp, bottom = 8.dp),
        style = MaterialTheme.typography.bodySmall
    )
  }
}
