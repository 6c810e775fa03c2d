/*
 * Room row for the podcasts table keyed by id; isDownloaded and localPath start as false and null
 * until updatePodcastDownloadStatus sets them.
 */
package com.calteto.rebelde.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "podcasts")
data class PodcastEntity(
    @PrimaryKey val id: String,
    val title: String,
    val description: String,
    val imageUrl: String?,
    val publishedAt: Long,
    val audioUrl: String,
    val duration: String?,
    val isDownloaded: Boolean = false,
    val localPath: String? = null
)
