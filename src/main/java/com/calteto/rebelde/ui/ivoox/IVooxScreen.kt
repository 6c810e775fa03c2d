/*
 * Lists podcasts from IVooxViewModel under a refresh header; each row has artwork, title, date, an
 * optional duration, a clipped description and then actions. Playback goes to the activity-scoped
 * PlayerViewModel, while download and delete go to IVooxViewModel. Which action shows depends on
 * isDownloaded and localPath, so a row changes as soon as the view model emits an updated podcast.
 */
package com.calteto.rebelde.ui.ivoox

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.material.icons.filled.Download
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.calteto.rebelde.ui.RefreshHeader
import com.calteto.rebelde.ui.RemoteImage
import com.calteto.rebelde.ui.player.PlayerViewModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

@Composable
fun IVooxScreen() {
    val viewModel = hiltViewModel<IVooxViewModel>()
    // Scoped to the activity, so this is the same player as the Live screen's.
    val activity = LocalContext.current as ComponentActivity
    val playerViewModel = hiltViewModel<PlayerViewModel>(activity)
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()
    // Built again on each recomposition; it renders day/month/year with a Spanish locale.
    val dateFormat = SimpleDateFormat("dd/MM/yyyy", Locale("es"))

    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        // The refresh action only asks the view model; loading and error come back through
        // uiState.
        RefreshHeader("Podcasts", uiState.isLoading, uiState.error) { viewModel.refreshPodcasts() }
        LazyColumn(verticalArrangement = Arrangement.spacedBy(12.dp)) {
            // No key is given, so rows are identified by position, and a refresh that reorders the
            // list reuses rows by index.
            items(uiState.podcasts) { podcast ->
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                    RemoteImage(podcast.imageUrl, Modifier.size(64.dp))
                    Column(Modifier.weight(1f).padding(horizontal = 8.dp)) {
                        Text(podcast.title, style = MaterialTheme.typography.titleSmall)
                        // publishedAt is passed to Date(Long), so it is read as milliseconds since
                        // the epoch.
                        Text(dateFormat.format(Date(podcast.publishedAt)), style = MaterialTheme.typography.bodySmall)
                        // duration is already a string, and its line is omitted when it is null.
                        podcast.duration?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
                        Text(podcast.description, style = MaterialTheme.typography.bodySmall, maxLines = 3, overflow = TextOverflow.Ellipsis)
                    }
                    // Goes through the shared playerViewModel, so the Live screen's controls act
                    // on the same playback.
                    IconButton(onClick = { playerViewModel.playPodcast(podcast) }) {
                        Icon(Icons.Filled.PlayArrow, contentDescription = "Reproducir")
                    }
                    // isDownloaded is checked first, so a finished download shows delete even
                    // though its localPath is set. A podcast with a localPath that is not yet
                    // downloaded shows only the progress label and no button. With neither, the
                    // download button shows.
                    if (podcast.isDownloaded) {
                        IconButton(onClick = { viewModel.deletePodcast(podcast) }) {
                            Icon(Icons.Filled.Delete, contentDescription = "Eliminar")
                        }
                        Text("Descargado", style = MaterialTheme.typography.labelSmall)
                    } else if (podcast.localPath != null) {
                        Text("Descargando...", style = MaterialTheme.typography.labelSmall)
                    } else {
                        IconButton(onClick = { viewModel.downloadPodcast(podcast) }) {
                            Icon(Icons.Filled.Download, contentDescription = "Descargar")
                        }
                    }
                }
            }
        }
    }
}
