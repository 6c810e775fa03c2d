package com.calteto.rebelde.ui.interact

import com.calteto.rebelde.domain.model.Poll

/**
 * error stays null with no failure, or when the exception had no message.
 */
data class PollsUiState(
    val polls: List<Poll> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
)
