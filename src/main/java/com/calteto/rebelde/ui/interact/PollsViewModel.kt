/*
 * Mirrors the repository's polls into a UI state and reports refresh and vote failures. The init
 * block subscribes to the poll flow first, then starts a refresh. The state's poll list is written
 * only by that subscription, so refresh and vote change the polls only when the repository's flow
 * emits.
 */
package com.calteto.rebelde.ui.interact

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calteto.rebelde.domain.repository.RadioRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class PollsViewModel @Inject constructor(
    private val repository: RadioRepository,
) : ViewModel() {

    private val _uiState = MutableStateFlow(PollsUiState())
    val uiState: StateFlow<PollsUiState> = _uiState.asStateFlow()

    init {
        observePolls()
        refreshPolls()
    }

    private fun observePolls() {
        repository.getPolls()
            .onEach { polls ->
                _uiState.update { it.copy(polls = polls) }
            }
            .launchIn(viewModelScope)
    }

    fun refreshPolls() {
        viewModelScope.launch {
            // Clearing error at the start means a failure from an earlier attempt never lingers.
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                repository.refreshPolls()
            } catch (e: Exception) {
                _uiState.update { it.copy(error = e.message ?: e.toString()) }
            } finally {
                // Runs after success and failure alike, so isLoading always returns to false.
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }

    /**
     * Voting never sets isLoading or clears error.
     */
    fun vote(pollId: String, optionId: String) {
        viewModelScope.launch {
            try {
                repository.vote(pollId, optionId)
            } catch (e: Exception) {
                _uiState.update { it.copy(error = e.message ?: e.toString()) }
            }
        }
    }
}
