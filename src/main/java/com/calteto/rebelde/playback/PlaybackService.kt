/*
 * Hosts an ExoPlayer behind a MediaSession, which controllers get through onGetSession. The player
 * streams over HTTP through the injected disk cache. onCreate builds both objects, and onDestroy
 * releases them. A swipe from recents stops the service only while playback is paused.
 */
package com.calteto.rebelde.playback

import android.content.Intent
import androidx.media3.common.AudioAttributes
import androidx.media3.datasource.DefaultHttpDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.SimpleCache
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import androidx.media3.session.MediaSession
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class PlaybackService : Hilt_PlaybackService() {
    @Inject
    lateinit var cache: SimpleCache

    private var mediaSession: MediaSession? = null

    override fun onCreate() {
        // Hilt injects the cache field during super.onCreate(), so this call must come before
        // cache is read below.
        super.onCreate()
        val upstreamFactory = DefaultHttpDataSource.Factory()
        // With FLAG_IGNORE_CACHE_ON_ERROR, a cache read or write error makes the source bypass the
        // cache and read from the network.
        val cacheFactory = CacheDataSource.Factory()
            .setCache(cache)
            .setUpstreamDataSourceFactory(upstreamFactory)
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)

        // The true argument lets the player manage audio focus, and the noisy flag makes it pause
        // when headphones unplug.
        val player = ExoPlayer.Builder(this)
            .setAudioAttributes(
                AudioAttributes.DEFAULT,
                true
            )
            .setHandleAudioBecomingNoisy(true)
            .setMediaSourceFactory(DefaultMediaSourceFactory(this).setDataSourceFactory(cacheFactory))
            .build()
        mediaSession = MediaSession.Builder(this, player).build()
    }

    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaSession? = mediaSession

    override fun onDestroy() {
        // The player is released before its session. Setting mediaSession to null makes
        // onGetSession return null afterwards.
        mediaSession?.run {
            player.release()
            release()
            mediaSession = null
        }
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        val player = mediaSession?.player
        // If playWhenReady is true, the service keeps running after the task is removed, so audio
        // continues.
        if (player != null && !player.playWhenReady) {
            stopSelf()
        }
    }
}
