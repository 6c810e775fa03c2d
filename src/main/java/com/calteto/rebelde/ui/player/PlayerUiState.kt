/*
 * Holds an immutable snapshot of the player screen, whose defaults describe an idle, stopped
 * player; changes are made by copying it with new field values.
 */
package com.calteto.rebelde.ui.player

import com.calteto.rebelde.radio.RadioBand

/**
 * Each stream URL can be replaced at run time through a JVM system property, falling back to the
 * built-in value; currentChannelIndex 0 selects the first list entry.
 */
data class PlayerUiState(
    val isPlaying: Boolean = false,
    val programTitle: String = "Radio Rebelde",
    val channelName: String = "En Vivo",
    val isBuffering: Boolean = false,
    val isAnalog: Boolean = false,
    val currentBand: RadioBand = RadioBand.FM,
    val signalStrength: Int = 0,
    val status: String = "IDLE",
    val message: String? = null,
    val currentChannelIndex: Int = 0,
    val channels: List<RadioChannel> = listOf(
        RadioChannel(
            name = "Rebelde AM",
            description = "La Emisora de la Revolución",
            url = System.getProperty("rebelde.stream.am.url", "https://icecast.teveo.cu/kHKL7tWd"),
            isFM = false
        ),
        RadioChannel(
            name = "Rebelde FM",
            description = "La Emisora de la Revolución",
            url = System.getProperty("rebelde.stream.fm.url", "https://icecast.teveo.cu/zrXXWK9F"),
            isFM = true
        )
    )
)
