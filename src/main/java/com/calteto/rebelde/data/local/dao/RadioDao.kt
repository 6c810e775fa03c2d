/*
 * Room data-access interface for the local cache of programs, news, podcasts and polls. The list
 * reads return Flows that Room re-emits whenever their table changes, while writes are suspend
 * calls. Poll options sit in their own table linked by pollId and are read one poll at a time, so
 * callers build each poll from getPolls plus getOptionsForPoll.
 */
package com.calteto.rebelde.data.local.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.calteto.rebelde.data.local.entity.NewsEntity
import com.calteto.rebelde.data.local.entity.PodcastEntity
import com.calteto.rebelde.data.local.entity.PollEntity
import com.calteto.rebelde.data.local.entity.PollOptionEntity
import com.calteto.rebelde.data.local.entity.ProgramEntity
import kotlinx.coroutines.flow.Flow

@Dao
interface RadioDao {
    
    // --- Programs ---
    @Query("SELECT * FROM programs")
    fun getPrograms(): Flow<List<ProgramEntity>>
    
    /**
     * REPLACE deletes any row with the same id and writes the new one, so a refresh overwrites an
     * isReserved value set through updateProgramReservation.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPrograms(programs: List<ProgramEntity>)
    
    @Query("UPDATE programs SET isReserved = :isReserved WHERE id = :programId")
    suspend fun updateProgramReservation(programId: String, isReserved: Boolean)

    // --- News ---
    @Query("SELECT * FROM news")
    fun getNews(): Flow<List<NewsEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertNews(news: List<NewsEntity>)
    
    @Query("DELETE FROM news")
    suspend fun clearNews()

    // --- Podcasts ---
    @Query("SELECT * FROM podcasts")
    fun getPodcasts(): Flow<List<PodcastEntity>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPodcasts(podcasts: List<PodcastEntity>)
    
    @Query("DELETE FROM podcasts")
    suspend fun clearPodcasts()

    /**
     * Touches only these two columns; a null localPath clears the stored path, and an unknown id
     * updates nothing.
     */
    @Query("UPDATE podcasts SET isDownloaded = :isDownloaded, localPath = :localPath WHERE id = :podcastId")
    suspend fun updatePodcastDownloadStatus(podcastId: String, isDownloaded: Boolean, localPath: String?)

    // --- Polls ---
    @Query("SELECT * FROM polls")
    fun getPolls(): Flow<List<PollEntity>>
    
    /**
     * One-shot read rather than a Flow, so it does not re-emit on change; an unknown pollId gives
     * an empty list.
     */
    @Query("SELECT * FROM poll_options WHERE pollId = :pollId")
    suspend fun getOptionsForPoll(pollId: String): List<PollOptionEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPolls(polls: List<PollEntity>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertPollOptions(options: List<PollOptionEntity>)
    
    /**
     * poll_options declares no foreign key to polls, so this leaves their options in place unless
     * clearPollOptions is also called.
     */
    @Query("DELETE FROM polls")
    suspend fun clearPolls()
    
    @Query("DELETE FROM poll_options")
    suspend fun clearPollOptions()
    
    @Query("DELETE FROM programs")
    suspend fun clearPrograms()
}
