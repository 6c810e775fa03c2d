/*
 * Holds what the iVoox screen shows: episodes, a loading flag, an error.
 */
package com.calteto.rebelde.ui.ivoox

import com.calteto.rebelde.domain.model.Podcast

data class IVooxUiState(
    val podcasts: List<Podcast> = emptyList(), val isLoading: Boolean = false, val error: String? = null)
