/*
 * Shows a two-tab section for listener messages and polls. Two view models come from the nearest
 * view model store owner, and their state is collected only while the lifecycle is at least
 * started. The tab row items are drawn by InteractScreenItemContent, which gets the same
 * selectedTab state that the branch below reads. The messages tab edits, records and sends through
 * InteractViewModel; the polls tab lists the polls of PollsViewModel in a height-capped lazy list.
 */
package com.calteto.rebelde.ui.interact

import android.Manifest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.calteto.rebelde.utils.PermissionBox

@Composable
fun InteractScreen() {
    val viewModel = hiltViewModel<InteractViewModel>()
    val pollsViewModel = hiltViewModel<PollsViewModel>()
    val state by viewModel.uiState.collectAsStateWithLifecycle()
    val pollsState by pollsViewModel.uiState.collectAsStateWithLifecycle()
    // Remembered once, so the tab list and the objects built from it keep their identity across
    // recompositions.
    val tabs = remember { listOf("Mensajes", "Encuestas") }
    // The start value, the entries of tabs and the check below must use the same literal; any
    // value other than "Mensajes" shows the polls.
    val selectedTab = remember { mutableStateOf("Mensajes") }
    val content = remember { InteractScreenItemContent(tabs, selectedTab) }

    Column(Modifier.fillMaxWidth().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        LazyRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            items(
                count = tabs.size,
                key = InteractScreenItemKey({ it }, tabs),
                contentType = InteractScreenItemContentType(InteractScreenNullContentType, tabs)
            ) { index -> content(this, index) }
        }
        if (selectedTab.value == "Mensajes") {
            // The field shows only state.message, so each keystroke goes to onMessageChange and
            // appears once the view model emits it back.
            OutlinedTextField(
                value = state.message,
                onValueChange = viewModel::onMessageChange,
                modifier = Modifier.fillMaxWidth(),
                placeholder = ComposableSingletonsInteractScreen.messagePlaceholder
            )
            PermissionBox(Manifest.permission.RECORD_AUDIO) {
                // The click reads isRecording from the latest collected state, so one button both
                // starts and stops recording and its label follows.
                Button(onClick = { if (state.isRecording) viewModel.stopRecording() else viewModel.startRecording() }) {
                    Text(if (state.isRecording) "Detener" else "Grabar audio")
                }
            }
            // The file name appears only while a recording is held.
            state.recordedFile?.let { Text("Audio grabado: ${it.name}") }
            Button(
                onClick = viewModel::sendMessage,
                colors = ButtonDefaults.buttonColors(containerColor = Color(0xFFFFC107)),
                content = ComposableSingletonsInteractScreen.sendButtonContent
            )
        } else {
            // The spinner, the error and the list are independent, so an error can show above
            // polls that are still listed.
            if (pollsState.isLoading) CircularProgressIndicator()
            pollsState.error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
            val polls = pollsState.polls
            // Keyed on polls, so the item content and the key function are rebuilt whenever a new
            // poll list arrives.
            val pollsContent = remember(polls) { PollsSectionItemContent(polls, pollsViewModel) }
            // PollsSectionItemKey may return null, which lazy lists do not take; poll ids are never null.
            val pollsKey = remember(polls) { PollsSectionItemKey({ it.id }, polls) }
            // The 400 dp cap gives the list a bounded height, which a LazyColumn needs inside a
            // vertically scrolling parent such as LiveScreen's column.
            LazyColumn(Modifier.heightIn(max = 400.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                items(
                    count = polls.size,
                    key = { i -> pollsKey(i)!! },
                    contentType = PollsSectionItemContentType(PollsSectionNullContentType, polls)
                ) { i -> pollsContent(this, i) }
            }
        }
    }
}
