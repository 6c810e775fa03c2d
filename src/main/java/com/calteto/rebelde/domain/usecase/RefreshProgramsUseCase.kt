/*
 * Injectable use case that delegates a program refresh to the repository; it must be called from a
 * coroutine.
 */
package com.calteto.rebelde.domain.usecase

import com.calteto.rebelde.domain.repository.RadioRepository
import javax.inject.Inject

class RefreshProgramsUseCase @Inject constructor(
    private val repository: RadioRepository
) {
    suspend operator fun invoke() {
        repository.refreshPrograms()
    }
}
