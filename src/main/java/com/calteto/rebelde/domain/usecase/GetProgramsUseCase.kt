/*
 * Injectable use case whose invoke returns the repository's program schedule Flow as is.
 */
package com.calteto.rebelde.domain.usecase

import com.calteto.rebelde.domain.model.Program
import com.calteto.rebelde.domain.repository.RadioRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetProgramsUseCase @Inject constructor(
    private val repository: RadioRepository
) {
    /**
     * No mapping or filtering is applied, and collecting the Flow is left to the caller.
     */
    operator fun invoke(): Flow<List<Program>> = repository.getPrograms()
}
