/*
 * Exposes one screen state built from two sources: a long-running collection of the episode list,
 * and refresh runs that set the loading flag and record failures. Init starts the collection and
 * then a first refresh. Both write through update, so each keeps the fields the other owns.
 * Download and delete pass straight to their use cases and do not touch the state.
 */
package com.calteto.rebelde.ui.ivoox

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.calteto.rebelde.domain.model.Podcast
import com.calteto.rebelde.domain.usecase.DeleteDownloadedPodcastUseCase
import com.calteto.rebelde.domain.usecase.DownloadPodcastUseCase
import com.calteto.rebelde.domain.usecase.GetPodcastsUseCase
import com.calteto.rebelde.domain.usecase.RefreshPodcastsUseCase

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * ViewModel that manages the list of iVoox podcast episodes.
 * Handles fetching, downloading and deleting local copies of episodes.
 */
@HiltViewModel class IVooxViewModel @Inject constructor(
    private val getPodcastsUseCase: GetPodcastsUseCase,
    private val refreshPodcastsUseCase: RefreshPodcastsUseCase,
    private val downloadPodcastUseCase: DownloadPodcastUseCase,
    private val deleteDownloadedPodcastUseCase: DeleteDownloadedPodcastUseCase,
) : ViewModel() {
    /**
     * Only this class writes the state; the screen reads the read-only view below.
     */
    private val _uiState = MutableStateFlow(IVooxUiState())
    val uiState: StateFlow<IVooxUiState> = _uiState.asStateFlow()
    init {
        observePodcasts()
        refreshPodcasts()
    }
    fun downloadPodcast(podcast: Podcast) {
        downloadPodcastUseCase(podcast)
    }
    fun deletePodcast(podcast: Podcast) {
        deleteDownloadedPodcastUseCase(podcast)
    }
    private fun observePodcasts() {
        viewModelScope.launch {
            // Runs until the ViewModel's scope is cancelled; each emitted list replaces podcasts
            // while loading and error stay as they are.
            getPodcastsUseCase().collect { list ->
                _uiState.update {
                    it.copy(podcasts = list)
                }
            }
        }
    }
    fun refreshPodcasts() {
        viewModelScope.launch {
            // Clearing error here drops a message left by an earlier failed refresh.
            _uiState.update {
                it.copy(isLoading = true, error = null)
            }
            try {
                refreshPodcastsUseCase()
            } catch (e: Exception) {
                _uiState.update {
                    // Stores the exception's message, or its name when it has none.
                    it.copy(error = e.message ?: e.toString())
                }
            } finally {
                // Runs on success and failure alike, so the loading flag is reset whether the call
                // returns or throws.
                _uiState.update {
                    it.copy(isLoading = false)
                }
            }
        }
    }
}
