package com.calteto.rebelde.data.repository

import com.calteto.rebelde.data.local.dao.RadioDao
import com.calteto.rebelde.data.local.entity.toDomain
import com.calteto.rebelde.data.local.entity.toEntity
import com.calteto.rebelde.data.remote.RadioApiService
import com.calteto.rebelde.domain.model.News
import com.calteto.rebelde.domain.model.Podcast
import com.calteto.rebelde.domain.model.Poll
import com.calteto.rebelde.domain.model.PollOption
import com.calteto.rebelde.domain.model.Program
import com.calteto.rebelde.domain.repository.RadioRepository
import com.calteto.rebelde.util.IVooxPodcastParser
import com.calteto.rebelde.util.RadioRebeldeNewsParser
import com.calteto.rebelde.util.RadioRebeldeScraper
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

@Singleton
class RadioRepositoryImpl @Inject constructor(
    private val api: RadioApiService,
    private val dao: RadioDao
) : RadioRepository {

    override fun getNews(): Flow<List<News>> {
        return dao.getNews().map { entities ->
            entities.map { it.toDomain() }
        }
    }

    override suspend fun refreshNews() {
        // The blocking execute() call and the DAO work run on the IO dispatcher, so callers may
        // start a refresh from the main thread.
        withContext(Dispatchers.IO) {
            val client = OkHttpClient()
            val request = Request.Builder().url("https://www.radiorebelde.cu/feed/").build()
            val response = client.newCall(request).execute()
            
            val newsList = response.body?.byteStream()?.let { inputStream ->
                RadioRebeldeNewsParser.parse(inputStream)
            } ?: emptyList()
            
            // Cached news is replaced only when the feed yields at least one item. A missing body
            // or an empty parse keeps the previous rows.
            if (newsList.isNotEmpty()) {
                dao.clearNews()
                dao.insertNews(newsList.map { it.toEntity() })
            }
        }
    }

    override fun getPrograms(): Flow<List<Program>> {
        return dao.getPrograms().map { entities ->
            entities.map { it.toDomain() }
        }
    }

    override suspend fun refreshPrograms() {
        withContext(Dispatchers.IO) {
            // Snapshot the current rows by id before they are cleared below, so each program's
            // reservation flag can be carried over. Without it, every refresh would reset all
            // programs to unreserved.
            val existingPrograms = dao.getPrograms().firstOrNull()?.associateBy { it.id } ?: emptyMap()
            
            val scrapedPrograms = RadioRebeldeScraper.fetchPrograms()
            
            val entities = scrapedPrograms.map { program ->
                val entity = program.toEntity()
                // Preservamos si ya estaba marcado como reservado
                entity.copy(isReserved = existingPrograms[entity.id]?.isReserved ?: false)
            }
            
            // An empty scrape leaves the stored programs, and their reservations, untouched.
            if (entities.isNotEmpty()) {
                dao.clearPrograms()
                dao.insertPrograms(entities)
            }
        }
    }

    override suspend fun toggleProgramReservation(programId: String, isReserved: Boolean) {
        dao.updateProgramReservation(programId, isReserved)
    }

    override fun getPodcasts(): Flow<List<Podcast>> {
        return dao.getPodcasts().map { entities ->
            entities.map { it.toDomain() }
        }
    }

    override suspend fun refreshPodcasts() {
        withContext(Dispatchers.IO) {
            // Read before clearPodcasts so that isDownloaded and localPath survive the reinsert
            // for any episode whose id is still in the feed.
            val existingPodcasts = dao.getPodcasts().firstOrNull()?.associateBy { it.id } ?: emptyMap()
            
            val url = "https://feeds.ivoox.com/feed_fg_f1414695_filtro_1.xml"
            val client = OkHttpClient()
            val request = Request.Builder().url(url).build()
            val response = client.newCall(request).execute()
            
            val podcasts = response.body?.byteStream()?.let { inputStream ->
                IVooxPodcastParser.parse(inputStream)
            } ?: emptyList()
            
            val entities = podcasts.map { podcast ->
                val entity = podcast.toEntity()
                // Preservamos si ya se había descargado
                entity.copy(
                    isDownloaded = existingPodcasts[entity.id]?.isDownloaded ?: false,
                    localPath = existingPodcasts[entity.id]?.localPath
                )
            }
            
            dao.clearPodcasts()
            dao.insertPodcasts(entities)
        }
    }

    override suspend fun updatePodcastDownloadStatus(podcastId: String, isDownloaded: Boolean, localPath: String?) {
        dao.updatePodcastDownloadStatus(podcastId, isDownloaded, localPath)
    }

    /**
     * A fixed in-memory poll whose option counts add up to the total (150 + 85 = 235).
     * refreshPolls and vote leave it unchanged.
     */
    override fun getPolls(): Flow<List<Poll>> = flowOf(
        listOf(
            Poll(
                id = "1",
                question = "¿Cuál es su programa favorito?",
                options = listOf(
                    PollOption("1", "Haciendo Radio", 150),
                    PollOption("2", "Visión", 85)
                ),
                totalVotes = 235,
                false
            )
        )
    )

    override suspend fun refreshPolls() { }

    override suspend fun vote(pollId: String, optionId: String) { }
}
