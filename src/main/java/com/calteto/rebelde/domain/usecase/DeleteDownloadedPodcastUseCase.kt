/*
 * Injectable use case that hands a podcast to PodcastDownloader to remove its downloaded copy.
 */
package com.calteto.rebelde.domain.usecase

import com.calteto.rebelde.domain.model.Podcast
import com.calteto.rebelde.util.PodcastDownloader
import javax.inject.Inject

class DeleteDownloadedPodcastUseCase @Inject constructor(
    private val downloader: PodcastDownloader
) {
    /**
     * Not a suspend function, so callers can invoke it outside a coroutine.
     */
    operator fun invoke(podcast: Podcast) {
        downloader.deleteDownloadedPodcast(podcast)
    }
}
