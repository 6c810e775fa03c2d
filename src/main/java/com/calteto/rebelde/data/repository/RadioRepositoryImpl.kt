/*
 * Serves news, programs, podcasts and polls to callers as flows read from the local database
 * through the DAO, and fills that database through refresh calls that fetch from the network or a
 * scraper. Each get method only maps stored entities to domain models, so a refresh reaches
 * callers only once its DAO writes land. Refreshes run on the IO dispatcher and replace a table's
 * rows wholesale, carrying local-only state (reservations, download status) over by id from a
 * snapshot read just before. Poll results also depend on a counter flow, so option rows written
 * after the poll rows are read again.
 */
package com.calteto.rebelde.data.repository

import com.calteto.rebelde.data.local.dao.RadioDao
import com.calteto.rebelde.data.local.entity.toDomain
import com.calteto.rebelde.data.local.entity.toEntity
import com.calteto.rebelde.data.remote.RadioApiService
import com.calteto.rebelde.data.remote.toDomain
import com.calteto.rebelde.domain.model.News
import com.calteto.rebelde.domain.model.Podcast
import com.calteto.rebelde.domain.model.Poll
import com.calteto.rebelde.domain.model.Program
import com.calteto.rebelde.domain.repository.RadioRepository
import com.calteto.rebelde.util.IVooxPodcastParser
import com.calteto.rebelde.util.RadioRebeldeNewsParser
import com.calteto.rebelde.util.RadioRebeldeScraper
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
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
        withContext(Dispatchers.IO) {
            val client = OkHttpClient()
            // A JVM system property can override the feed URL; otherwise the default is used.
            // execute() blocks, which is why this runs on the IO dispatcher. A missing body gives
            // an empty list.
            val request = Request.Builder().url(System.getProperty("rebelde.news.url", "https://www.radiorebelde.cu/feed/")).build()
            val response = client.newCall(request).execute()
            
            val newsList = response.body?.byteStream()?.let { inputStream ->
                RadioRebeldeNewsParser.parse(inputStream)
            } ?: emptyList()
            
            // Stored news is replaced only when parsing produced at least one item, so a failed or
            // empty parse leaves the previous list in place.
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
            // firstOrNull takes the current snapshot of the programs table, keyed by id. For
            // example, if stored "a" is reserved and the scrape returns "a" and "b", then "a"
            // stays reserved and "b" starts unreserved.
            val existingPrograms = dao.getPrograms().firstOrNull()?.associateBy { it.id } ?: emptyMap()
            
            val scrapedPrograms = RadioRebeldeScraper.fetchPrograms()
            
            val entities = scrapedPrograms.map { program ->
                val entity = program.toEntity()
                // Preservamos si ya estaba marcado como reservado
                entity.copy(isReserved = existingPrograms[entity.id]?.isReserved ?: false)
            }
            
            if (entities.isNotEmpty()) {
                dao.clearPrograms()
                dao.insertPrograms(entities)
            }
        }
    }

    /**
     * Writes the flag directly to the row. The next refreshPrograms keeps it only if the scraper
     * returns the same id again.
     */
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
            // Both isDownloaded and localPath are carried over by id. An episode that is missing
            // from the new feed loses its row, and with it the recorded download path.
            val existingPodcasts = dao.getPodcasts().firstOrNull()?.associateBy { it.id } ?: emptyMap()
            
            val url = System.getProperty("rebelde.podcasts.url", "https://feeds.ivoox.com/feed_fg_f1414695_filtro_1.xml")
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
            
            // As with news and programs, an empty feed keeps the stored episodes and their downloads.
            if (entities.isNotEmpty()) {
                dao.clearPodcasts()
                dao.insertPodcasts(entities)
            }
        }
    }

    override suspend fun updatePodcastDownloadStatus(podcastId: String, isDownloaded: Boolean, localPath: String?) {
        dao.updatePodcastDownloadStatus(podcastId, isDownloaded, localPath)
    }

    // Bumped once a refresh has stored the options too: the polls query alone watches only polls.
    private val pollsRefreshed = MutableStateFlow(0)

    /**
     * Re-emits whenever the polls table changes or the counter is bumped. Options are looked up
     * once per poll on every emission.
     */
    override fun getPolls(): Flow<List<Poll>> = combine(dao.getPolls(), pollsRefreshed) { entities, _ ->
        entities.map { poll -> poll.toDomain(dao.getOptionsForPoll(poll.id).map { it.toDomain() }) }
    }

    override suspend fun refreshPolls() {
        withContext(Dispatchers.IO) {
            // Unlike the other refreshes, nothing here guards against an empty result: an empty
            // API response empties both poll tables. Options are cleared before polls, the reverse
            // of the insert order.
            val polls = api.getPolls().map { it.toDomain() }
            dao.clearPollOptions()
            dao.clearPolls()
            // Polls go in before their options, which poll_options' foreign key requires.
            dao.insertPolls(polls.map { it.toEntity() })
            dao.insertPollOptions(polls.flatMap { poll -> poll.options.map { it.toEntity(poll.id) } })
            // The bump happens after the options are inserted, so the re-run of getPolls sees
            // them.
            pollsRefreshed.update { it + 1 }
        }
    }

    /**
     * The vote is sent first and polls are then refetched, so stored counts come from the server.
     * If api.vote throws, no refresh happens.
     */
    override suspend fun vote(pollId: String, optionId: String) {
        api.vote(pollId, optionId)
        refreshPolls()
    }
}
