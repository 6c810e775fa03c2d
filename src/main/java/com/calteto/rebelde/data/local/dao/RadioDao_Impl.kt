package com.calteto.rebelde.data.local.dao

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import com.calteto.rebelde.data.local.entity.NewsEntity
import com.calteto.rebelde.data.local.entity.PodcastEntity
import com.calteto.rebelde.data.local.entity.PollEntity
import com.calteto.rebelde.data.local.entity.PollOptionEntity
import com.calteto.rebelde.data.local.entity.ProgramEntity

import javax.annotation.processing.Generated

import kotlinx.coroutines.flow.Flow

import kotlin.reflect.KClass

@Suppress("ktlint:standard:max-line-length")
@Generated(
    value = ["androidx.room.RoomProcessor"],
)
public class RadioDao_Impl(
    private val db: RoomDatabase,
) : RadioDao {
    private val newsInsertAdapter: EntityInsertAdapter<NewsEntity> =
        object : EntityInsertAdapter<NewsEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `news` (`id`,`title`,`content`,`imageUrl`,`publishedAt`,`author`,`url`,`category`) VALUES (?,?,?,?,?,?,?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: NewsEntity,
            ) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.title)
                statement.bindText(3, entity.content)
                val _tmpImageUrl: String? = entity.imageUrl
                if (_tmpImageUrl == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpImageUrl)
                }
                statement.bindLong(5, entity.publishedAt)
                val _tmpAuthor: String? = entity.author
                if (_tmpAuthor == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpAuthor)
                }
                statement.bindText(7, entity.url)
                statement.bindText(8, entity.category)
            }
        }

    private val programInsertAdapter: EntityInsertAdapter<ProgramEntity> =
        object : EntityInsertAdapter<ProgramEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `programs` (`id`,`title`,`day`,`startTime`,`endTime`,`imageUrl`,`streamUrl`,`isReserved`) VALUES (?,?,?,?,?,?,?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: ProgramEntity,
            ) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.title)
                statement.bindText(3, entity.day)
                statement.bindText(4, entity.startTime)
                statement.bindText(5, entity.endTime)
                val _tmpImageUrl: String? = entity.imageUrl
                if (_tmpImageUrl == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindText(6, _tmpImageUrl)
                }
                statement.bindText(7, entity.streamUrl)
                val _tmp: Int = if (entity.isReserved) 1 else 0
                statement.bindLong(8, _tmp.toLong())
            }
        }

    private val podcastInsertAdapter: EntityInsertAdapter<PodcastEntity> =
        object : EntityInsertAdapter<PodcastEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `podcasts` (`id`,`title`,`description`,`imageUrl`,`publishedAt`,`audioUrl`,`duration`,`isDownloaded`,`localPath`) VALUES (?,?,?,?,?,?,?,?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: PodcastEntity,
            ) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.title)
                statement.bindText(3, entity.description)
                val _tmpImageUrl: String? = entity.imageUrl
                if (_tmpImageUrl == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindText(4, _tmpImageUrl)
                }
                statement.bindLong(5, entity.publishedAt)
                statement.bindText(6, entity.audioUrl)
                val _tmpDuration: String? = entity.duration
                if (_tmpDuration == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindText(7, _tmpDuration)
                }
                val _tmp: Int = if (entity.isDownloaded) 1 else 0
                statement.bindLong(8, _tmp.toLong())
                val _tmpLocalPath: String? = entity.localPath
                if (_tmpLocalPath == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmpLocalPath)
                }
            }
        }

    private val pollInsertAdapter: EntityInsertAdapter<PollEntity> =
        object : EntityInsertAdapter<PollEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `polls` (`id`,`question`,`totalVotes`,`isClosed`) VALUES (?,?,?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: PollEntity,
            ) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.question)
                statement.bindLong(3, entity.totalVotes.toLong())
                val _tmp: Int = if (entity.isClosed) 1 else 0
                statement.bindLong(4, _tmp.toLong())
            }
        }

    private val pollOptionInsertAdapter: EntityInsertAdapter<PollOptionEntity> =
        object : EntityInsertAdapter<PollOptionEntity>() {
            protected override fun createQuery(): String =
                "INSERT OR REPLACE INTO `poll_options` (`id`,`pollId`,`text`,`votes`) VALUES (?,?,?,?)"

            protected override fun bind(
                statement: SQLiteStatement,
                entity: PollOptionEntity,
            ) {
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.pollId)
                statement.bindText(3, entity.text)
                statement.bindLong(4, entity.votes.toLong())
            }
        }

    override suspend fun insertNews(news: List<NewsEntity>) =
        performSuspending(db, false, true) { _connection ->
            newsInsertAdapter.insert(_connection, news)
        }

    override suspend fun insertPrograms(programs: List<ProgramEntity>) =
        performSuspending(db, false, true) { _connection ->
            programInsertAdapter.insert(_connection, programs)
        }

    override suspend fun insertPodcasts(podcasts: List<PodcastEntity>) =
        performSuspending(db, false, true) { _connection ->
            podcastInsertAdapter.insert(_connection, podcasts)
        }

    override suspend fun insertPolls(polls: List<PollEntity>) =
        performSuspending(db, false, true) { _connection ->
            pollInsertAdapter.insert(_connection, polls)
        }

    override suspend fun insertPollOptions(options: List<PollOptionEntity>) =
        performSuspending(db, false, true) { _connection ->
            pollOptionInsertAdapter.insert(_connection, options)
        }

    override fun getNews(): Flow<List<NewsEntity>> {
        val _sql: String = "SELECT * FROM news ORDER BY publishedAt DESC"
        return createFlow(db, false, arrayOf("news")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
                val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
                val _columnIndexOfPublishedAt: Int = getColumnIndexOrThrow(_stmt, "publishedAt")
                val _columnIndexOfAuthor: Int = getColumnIndexOrThrow(_stmt, "author")
                val _columnIndexOfUrl: Int = getColumnIndexOrThrow(_stmt, "url")
                val _columnIndexOfCategory: Int = getColumnIndexOrThrow(_stmt, "category")
                val _result: MutableList<NewsEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: NewsEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpContent: String
                    _tmpContent = _stmt.getText(_columnIndexOfContent)
                    val _tmpImageUrl: String?
                    if (_stmt.isNull(_columnIndexOfImageUrl)) {
                        _tmpImageUrl = null
                    } else {
                        _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                    }
                    val _tmpPublishedAt: Long
                    _tmpPublishedAt = _stmt.getLong(_columnIndexOfPublishedAt)
                    val _tmpAuthor: String?
                    if (_stmt.isNull(_columnIndexOfAuthor)) {
                        _tmpAuthor = null
                    } else {
                        _tmpAuthor = _stmt.getText(_columnIndexOfAuthor)
                    }
                    val _tmpUrl: String
                    _tmpUrl = _stmt.getText(_columnIndexOfUrl)
                    val _tmpCategory: String
                    _tmpCategory = _stmt.getText(_columnIndexOfCategory)
                    _item =
                        NewsEntity(
                            id = _tmpId,
                            title = _tmpTitle,
                            content = _tmpContent,
                            imageUrl = _tmpImageUrl,
                            publishedAt = _tmpPublishedAt,
                            author = _tmpAuthor,
                            url = _tmpUrl,
                            category = _tmpCategory,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getPrograms(): Flow<List<ProgramEntity>> {
        val _sql: String = "SELECT * FROM programs"
        return createFlow(db, false, arrayOf("programs")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfDay: Int = getColumnIndexOrThrow(_stmt, "day")
                val _columnIndexOfStartTime: Int = getColumnIndexOrThrow(_stmt, "startTime")
                val _columnIndexOfEndTime: Int = getColumnIndexOrThrow(_stmt, "endTime")
                val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
                val _columnIndexOfStreamUrl: Int = getColumnIndexOrThrow(_stmt, "streamUrl")
                val _columnIndexOfIsReserved: Int = getColumnIndexOrThrow(_stmt, "isReserved")
                val _result: MutableList<ProgramEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: ProgramEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpDay: String
                    _tmpDay = _stmt.getText(_columnIndexOfDay)
                    val _tmpStartTime: String
                    _tmpStartTime = _stmt.getText(_columnIndexOfStartTime)
                    val _tmpEndTime: String
                    _tmpEndTime = _stmt.getText(_columnIndexOfEndTime)
                    val _tmpImageUrl: String?
                    if (_stmt.isNull(_columnIndexOfImageUrl)) {
                        _tmpImageUrl = null
                    } else {
                        _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                    }
                    val _tmpStreamUrl: String
                    _tmpStreamUrl = _stmt.getText(_columnIndexOfStreamUrl)
                    val _tmpIsReserved: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsReserved).toInt()
                    _tmpIsReserved = _tmp != 0
                    _item =
                        ProgramEntity(
                            id = _tmpId,
                            title = _tmpTitle,
                            day = _tmpDay,
                            startTime = _tmpStartTime,
                            endTime = _tmpEndTime,
                            imageUrl = _tmpImageUrl,
                            streamUrl = _tmpStreamUrl,
                            isReserved = _tmpIsReserved,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getPodcasts(): Flow<List<PodcastEntity>> {
        val _sql: String = "SELECT * FROM podcasts ORDER BY publishedAt DESC"
        return createFlow(db, false, arrayOf("podcasts")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
                val _columnIndexOfDescription: Int = getColumnIndexOrThrow(_stmt, "description")
                val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
                val _columnIndexOfPublishedAt: Int = getColumnIndexOrThrow(_stmt, "publishedAt")
                val _columnIndexOfAudioUrl: Int = getColumnIndexOrThrow(_stmt, "audioUrl")
                val _columnIndexOfDuration: Int = getColumnIndexOrThrow(_stmt, "duration")
                val _columnIndexOfIsDownloaded: Int = getColumnIndexOrThrow(_stmt, "isDownloaded")
                val _columnIndexOfLocalPath: Int = getColumnIndexOrThrow(_stmt, "localPath")
                val _result: MutableList<PodcastEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: PodcastEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpTitle: String
                    _tmpTitle = _stmt.getText(_columnIndexOfTitle)
                    val _tmpDescription: String
                    _tmpDescription = _stmt.getText(_columnIndexOfDescription)
                    val _tmpImageUrl: String?
                    if (_stmt.isNull(_columnIndexOfImageUrl)) {
                        _tmpImageUrl = null
                    } else {
                        _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
                    }
                    val _tmpPublishedAt: Long
                    _tmpPublishedAt = _stmt.getLong(_columnIndexOfPublishedAt)
                    val _tmpAudioUrl: String
                    _tmpAudioUrl = _stmt.getText(_columnIndexOfAudioUrl)
                    val _tmpDuration: String?
                    if (_stmt.isNull(_columnIndexOfDuration)) {
                        _tmpDuration = null
                    } else {
                        _tmpDuration = _stmt.getText(_columnIndexOfDuration)
                    }
                    val _tmpIsDownloaded: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsDownloaded).toInt()
                    _tmpIsDownloaded = _tmp != 0
                    val _tmpLocalPath: String?
                    if (_stmt.isNull(_columnIndexOfLocalPath)) {
                        _tmpLocalPath = null
                    } else {
                        _tmpLocalPath = _stmt.getText(_columnIndexOfLocalPath)
                    }
                    _item =
                        PodcastEntity(
                            id = _tmpId,
                            title = _tmpTitle,
                            description = _tmpDescription,
                            imageUrl = _tmpImageUrl,
                            publishedAt = _tmpPublishedAt,
                            audioUrl = _tmpAudioUrl,
                            duration = _tmpDuration,
                            isDownloaded = _tmpIsDownloaded,
                            localPath = _tmpLocalPath,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override fun getPolls(): Flow<List<PollEntity>> {
        val _sql: String = "SELECT * FROM polls"
        return createFlow(db, false, arrayOf("polls")) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
                val _columnIndexOfTotalVotes: Int = getColumnIndexOrThrow(_stmt, "totalVotes")
                val _columnIndexOfIsClosed: Int = getColumnIndexOrThrow(_stmt, "isClosed")
                val _result: MutableList<PollEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: PollEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpQuestion: String
                    _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
                    val _tmpTotalVotes: Int
                    _tmpTotalVotes = _stmt.getLong(_columnIndexOfTotalVotes).toInt()
                    val _tmpIsClosed: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfIsClosed).toInt()
                    _tmpIsClosed = _tmp != 0
                    _item =
                        PollEntity(
                            id = _tmpId,
                            question = _tmpQuestion,
                            totalVotes = _tmpTotalVotes,
                            isClosed = _tmpIsClosed,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun getOptionsForPoll(pollId: String): List<PollOptionEntity> {
        val _sql: String = "SELECT * FROM poll_options WHERE pollId = ?"
        return performSuspending(db, true, false) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare(_sql)
            try {
                var _argIndex: Int = 1
                _stmt.bindText(_argIndex, pollId)
                val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
                val _columnIndexOfPollId: Int = getColumnIndexOrThrow(_stmt, "pollId")
                val _columnIndexOfText: Int = getColumnIndexOrThrow(_stmt, "text")
                val _columnIndexOfVotes: Int = getColumnIndexOrThrow(_stmt, "votes")
                val _result: MutableList<PollOptionEntity> = mutableListOf()
                while (_stmt.step()) {
                    val _item: PollOptionEntity
                    val _tmpId: String
                    _tmpId = _stmt.getText(_columnIndexOfId)
                    val _tmpPollId: String
                    _tmpPollId = _stmt.getText(_columnIndexOfPollId)
                    val _tmpText: String
                    _tmpText = _stmt.getText(_columnIndexOfText)
                    val _tmpVotes: Int
                    _tmpVotes = _stmt.getLong(_columnIndexOfVotes).toInt()
                    _item =
                        PollOptionEntity(
                            id = _tmpId,
                            pollId = _tmpPollId,
                            text = _tmpText,
                            votes = _tmpVotes,
                        )
                    _result.add(_item)
                }
                _result
            } finally {
                _stmt.close()
            }
        }
    }

    override suspend fun clearNews(): Unit =
        performSuspending(db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM news")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    override suspend fun clearPrograms(): Unit =
        performSuspending(db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM programs")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    override suspend fun updateProgramReservation(
        programId: String,
        isReserved: Boolean,
    ): Unit = performSuspending(db, false, true) { _connection ->
        val _sql: String = "UPDATE programs SET isReserved = ? WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            val _tmp: Int = if (isReserved) 1 else 0
            _stmt.bindLong(_argIndex, _tmp.toLong())
            _argIndex = 2
            _stmt.bindText(_argIndex, programId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    override suspend fun clearPodcasts(): Unit =
        performSuspending(db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM podcasts")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    override suspend fun updatePodcastDownloadStatus(
        podcastId: String,
        isDownloaded: Boolean,
        localPath: String?,
    ): Unit = performSuspending(db, false, true) { _connection ->
        val _sql: String = "UPDATE podcasts SET isDownloaded = ?, localPath = ? WHERE id = ?"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            var _argIndex: Int = 1
            val _tmp: Int = if (isDownloaded) 1 else 0
            _stmt.bindLong(_argIndex, _tmp.toLong())
            _argIndex = 2
            if (localPath == null) {
                _stmt.bindNull(_argIndex)
            } else {
                _stmt.bindText(_argIndex, localPath)
            }
            _argIndex = 3
            _stmt.bindText(_argIndex, podcastId)
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    override suspend fun clearPolls(): Unit =
        performSuspending(db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM polls")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    override suspend fun clearPollOptions(): Unit =
        performSuspending(db, false, true) { _connection ->
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM poll_options")
            try {
                _stmt.step()
            } finally {
                _stmt.close()
            }
        }

    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
