/*
 * Keeps the programs screen state in a StateFlow. It collects program lists from
 * GetProgramsUseCase and keeps each full list together with the subset for the selected day. The
 * selected day starts from the device calendar and then changes only through selectDay. It also
 * runs refreshes with loading and error flags, and toggles reservations together with their
 * notifications.
 */
package com.calteto.rebelde.ui.programs

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calteto.rebelde.domain.model.Program
import com.calteto.rebelde.domain.repository.RadioRepository
import com.calteto.rebelde.domain.usecase.GetProgramsUseCase
import com.calteto.rebelde.domain.usecase.RefreshProgramsUseCase
import com.calteto.rebelde.util.NotificationScheduler
import dagger.hilt.android.lifecycle.HiltViewModel
import java.util.Calendar
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ProgramsViewModel @Inject constructor(
    private val getProgramsUseCase: GetProgramsUseCase,
    private val refreshProgramsUseCase: RefreshProgramsUseCase,
    private val notificationScheduler: NotificationScheduler,
    private val repository: RadioRepository
) : ViewModel() {

    /**
     * The day is set before any list arrives, so the first emission is already filtered to today.
     */
    private val _uiState = MutableStateFlow(ProgramsUiState(selectedDay = getCurrentDayString()))
    val uiState: StateFlow<ProgramsUiState> = _uiState.asStateFlow()

    init {
        observePrograms()
        refreshPrograms()
    }

    fun reserveProgram(program: Program) {
        viewModelScope.launch {
            // The current isReserved flag picks the direction: reserved programs get their
            // notification cancelled and reservation set to false, others get one scheduled and
            // set to true.
            if (program.isReserved) {
                notificationScheduler.cancelProgramNotification(program)
                repository.toggleProgramReservation(program.id, false)
            } else {
                notificationScheduler.scheduleProgramNotification(program)
                repository.toggleProgramReservation(program.id, true)
            }
        }
    }

    private fun observePrograms() {
        viewModelScope.launch {
            // selectedDay is read inside update, so a day chosen concurrently through selectDay is
            // kept and applied to the new list.
            getProgramsUseCase().collect { programs ->
                _uiState.update { currentState ->
                    currentState.copy(
                        programs = programs,
                        filteredPrograms = filterByDay(programs, currentState.selectedDay)
                    )
                }
            }
        }
    }

    fun selectDay(day: String) {
        // Refilters the list already held, so the switch shows without waiting for a new emission.
        _uiState.update { currentState ->
            currentState.copy(
                selectedDay = day,
                filteredPrograms = filterByDay(currentState.programs, day)
            )
        }
    }

    private fun filterByDay(programs: List<Program>, day: String): List<Program> {
        // Only case is ignored, so "martes-viernes" matches the selection "Martes-Viernes" but
        // "Martes" does not.
        return programs.filter { it.day.equals(day, ignoreCase = true) }
    }

    private fun getCurrentDayString(): String {
        val calendar = Calendar.getInstance()
        // Tuesday to Friday share one label, so a Wednesday starts on "Martes-Viernes".
        return when (calendar.get(Calendar.DAY_OF_WEEK)) {
            Calendar.MONDAY -> "Lunes"
            Calendar.TUESDAY, 
            Calendar.WEDNESDAY, 
            Calendar.THURSDAY, 
            Calendar.FRIDAY -> "Martes-Viernes"
            Calendar.SATURDAY -> "Sábado"
            Calendar.SUNDAY -> "Domingo"
            else -> "Martes-Viernes"
        }
    }

    fun refreshPrograms() {
        viewModelScope.launch {
            // Clears any message left by an earlier failed refresh.
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                refreshProgramsUseCase()
            } catch (e: Exception) {
                // An exception without a message still shows, by its own name.
                _uiState.update { it.copy(error = e.message ?: e.toString()) }
            } finally {
                // This also runs when the refresh throws, so the loading flag is reset either way.
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }
}
