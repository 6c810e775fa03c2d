package com.calteto.rebelde.ui.player

import com.calteto.rebelde.radio.RadioBand

/**
 * The defaults describe the state before anything happens: idle, not playing, with no error.
 */
data class PlayerUiState(
    val isPlaying: Boolean = false,
    val currentTitle: String = "Radio Rebelde",
    val currentSubtitle: String = "En Vivo",
    val isLoading: Boolean = false,
    val isAnalog: Boolean = false,
    val currentBand: RadioBand = RadioBand.FM,
    val signalStrength: Int = 0,
    val radioState: String = "IDLE",
    val errorMessage: String? = null,
    val currentChannelIndex: Int = 0,
    val channels: List<RadioChannel> = listOf(
        RadioChannel(
            name = "Rebelde AM",
            description = "La Emisora de la Revolución",
            streamUrl = "https://icecast.teveo.cu/kHKL7tWd",
            isFm = false
        ),
        RadioChannel(
            name = "Rebelde FM",
            description = "La Emisora de la Revolución",
            streamUrl = "https://icecast.teveo.cu/zrXXWK9F",
            isFm = true
        )
    )
)
