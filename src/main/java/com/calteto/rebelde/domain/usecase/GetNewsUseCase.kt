/*
 * Injectable use case whose invoke returns the repository's news Flow as is.
 */
package com.calteto.rebelde.domain.usecase

import com.calteto.rebelde.domain.model.News
import com.calteto.rebelde.domain.repository.RadioRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetNewsUseCase @Inject constructor(
    private val repository: RadioRepository
) {
    /**
     * No mapping or filtering is applied, and collecting the Flow is left to the caller.
     */
    operator fun invoke(): Flow<List<News>> = repository.getNews()
}
