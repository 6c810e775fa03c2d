/*
 * Provides one shared Media3 SimpleCache for media content, kept in a media_cache folder under the
 * app's cache directory and trimmed by least-recently-used eviction.
 */
package com.calteto.rebelde.di

import android.content.Context
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import dagger.Module
import dagger.Provides
import dagger.hilt.android.qualifiers.ApplicationContext
import java.io.File
import javax.inject.Singleton

@Module
object DownloadModule {
    @Provides
    @Singleton
    fun provideCache(@ApplicationContext context: Context): SimpleCache {
        val path = File(context.cacheDir, "media_cache")
        val databaseProvider = StandaloneDatabaseProvider(context)
        // LeastRecentlyUsedCacheEvictor with 500MB
        return SimpleCache(
            path,
            LeastRecentlyUsedCacheEvictor(500L * 1024 * 1024),
            databaseProvider
        )
    }
}
