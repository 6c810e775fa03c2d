/*
 * Immutable snapshot of the programs screen: full and day-filtered lists, the selected day,
 * loading and error.
 */
package com.calteto.rebelde.ui.programs

import com.calteto.rebelde.domain.model.Program

data class ProgramsUiState(
    val programs: List<Program> = emptyList(),
    val filteredPrograms: List<Program> = emptyList(),
    val selectedDay: String = "",
    val isLoading: Boolean = false,
    val error: String? = null
)
