/*
 * Holds recording status, the finished audio file and the typed message.
 */
package com.calteto.rebelde.ui.interact

import java.io.File

data class InteractUiState(
    val isRecording: Boolean = false,
    val recordedFile: File? = null,
    val message: String = "",
)
