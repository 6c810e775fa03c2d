package com.calteto.rebelde.ui.interact

import com.calteto.rebelde.domain.model.Poll

/**
 * error stays null until a refresh or vote fails; it then holds the exception's message, or its
 * name when it has none.
 */
data class PollsUiState(
    val polls: List<Poll> = emptyList(),
    val isLoading: Boolean = false,
    val error: String? = null,
)
