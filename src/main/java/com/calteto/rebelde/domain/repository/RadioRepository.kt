/*
 * Contract for the radio data source. News, podcasts, programs and polls are each read as a Flow
 * of lists and each has its own suspend refresh call. Further suspend calls change a program
 * reservation, a podcast's download state or a poll vote.
 */
package com.calteto.rebelde.domain.repository

import com.calteto.rebelde.domain.model.News
import com.calteto.rebelde.domain.model.Podcast
import com.calteto.rebelde.domain.model.Poll
import com.calteto.rebelde.domain.model.Program
import kotlinx.coroutines.flow.Flow

interface RadioRepository {
    fun getNews(): Flow<List<News>>
    fun getPodcasts(): Flow<List<Podcast>>
    fun getPrograms(): Flow<List<Program>>
    fun getPolls(): Flow<List<Poll>>
    
    suspend fun refreshNews()
    suspend fun refreshPodcasts()
    suspend fun refreshPrograms()
    suspend fun refreshPolls()
    
    /**
     * The desired reservation state is passed in explicitly rather than flipped from the stored
     * value.
     */
    suspend fun toggleProgramReservation(programId: String, isReserved: Boolean)
    /**
     * localPath is nullable, so a status update may carry no file location.
     */
    suspend fun updatePodcastDownloadStatus(podcastId: String, isDownloaded: Boolean, localPath: String?)
    suspend fun vote(pollId: String, optionId: String)
}
