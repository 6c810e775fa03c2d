/*
 * Declares the Room database at schema version 4, with tables for news, programs, polls, poll
 * options and podcasts. All data access goes through the single RadioDao getter, and
 * RadioDatabase_Impl supplies the concrete subclass.
 */
package com.calteto.rebelde.data.local

import androidx.room.Database
import androidx.room.RoomDatabase
import com.calteto.rebelde.data.local.dao.RadioDao
import com.calteto.rebelde.data.local.entity.NewsEntity
import com.calteto.rebelde.data.local.entity.PodcastEntity
import com.calteto.rebelde.data.local.entity.PollEntity
import com.calteto.rebelde.data.local.entity.PollOptionEntity
import com.calteto.rebelde.data.local.entity.ProgramEntity

@Database(
    entities = [
        NewsEntity::class,
        ProgramEntity::class,
        PollEntity::class,
        PollOptionEntity::class,
        PodcastEntity::class
    ],
    version = 4
)
abstract class RadioDatabase : RoomDatabase() {
    abstract fun getDao(): RadioDao
}
