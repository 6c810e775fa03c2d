/*
 * Injectable use case whose invoke returns the repository's podcast Flow as is.
 */
package com.calteto.rebelde.domain.usecase

import com.calteto.rebelde.domain.model.Podcast
import com.calteto.rebelde.domain.repository.RadioRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow

class GetPodcastsUseCase @Inject constructor(
    private val repository: RadioRepository
) {
    /**
     * No mapping or filtering is applied, and collecting the Flow is left to the caller.
     */
    operator fun invoke(): Flow<List<Podcast>> = repository.getPodcasts()
}
