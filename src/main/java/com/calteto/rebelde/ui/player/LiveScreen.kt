/*
 * Player screen built on the activity-scoped PlayerViewModel: channel artwork and names, previous,
 * play/pause and next controls, buffering and message feedback, and a switch between streaming and
 * analog radio that reveals signal strength and band. Every control only calls the view model, and
 * what is drawn comes back through uiState. The interaction section is appended at the bottom of
 * the same scrolling column.
 */
package com.calteto.rebelde.ui.player

import androidx.activity.ComponentActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Pause
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.calteto.rebelde.ui.interact.InteractScreen

@Composable
fun LiveScreen() {
    // Scoped to the activity, so the Podcasts screen drives the same player.
    val activity = LocalContext.current as ComponentActivity
    val viewModel = hiltViewModel<PlayerViewModel>(activity)
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // verticalScroll comes before padding, so the 16 dp sits inside the scrolled content and
    // scrolls with it.
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        Box(Modifier.size(160.dp)) { channelProfileImage() }
        Text(uiState.channelName, style = MaterialTheme.typography.headlineSmall)
        Text(uiState.programTitle, style = MaterialTheme.typography.bodyLarge)
        Row(verticalAlignment = Alignment.CenterVertically) {
            IconButton(onClick = { viewModel.playPrevious() }) { previousButtonIcon() }
            // A 64 dp button around a 48 dp icon makes play/pause the largest target in the row.
            IconButton(onClick = { viewModel.togglePlayPause() }, modifier = Modifier.size(64.dp)) {
                // Icon and description both follow isPlaying, so the button offers pause while
                // playing and play otherwise.
                Icon(
                    if (uiState.isPlaying) Icons.Filled.Pause else Icons.Filled.PlayArrow,
                    contentDescription = if (uiState.isPlaying) "Pausar" else "Reproducir",
                    modifier = Modifier.size(48.dp)
                )
            }
            IconButton(onClick = { viewModel.playNext() }) { nextButtonIcon() }
        }
        if (uiState.isBuffering) CircularProgressIndicator()
        uiState.message?.let { Text(it, color = MaterialTheme.colorScheme.error) }
        Row(verticalAlignment = Alignment.CenterVertically) {
            Text("Radio analógica")
            // checked comes only from uiState, so the switch moves once the view model reflects
            // the value passed to toggleSignalSource.
            Switch(
                checked = uiState.isAnalog,
                onCheckedChange = { viewModel.toggleSignalSource(it) },
                modifier = Modifier.padding(start = 8.dp)
            )
        }
        if (uiState.isAnalog) {
            // Signal strength is shown as a percentage and the band by its name.
            Text("Señal: ${uiState.signalStrength}%")
            Text("Banda: ${uiState.currentBand.name}")
        }
        // InteractScreen sits inside this scrolling column, which is why its poll list caps its
        // own height.
        InteractScreen()
    }
}
