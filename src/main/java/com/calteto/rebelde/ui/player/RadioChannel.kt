/*
 * An immutable value describing one radio channel, including its stream URL.
 */
package com.calteto.rebelde.ui.player

data class RadioChannel(
    val name: String,
    val description: String,
    val url: String,
    val isFM: Boolean
)
