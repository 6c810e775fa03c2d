/*
 * Copies each field unchanged between the podcasts row and the domain Podcast, including
 * isDownloaded and localPath, so download state stored in the database survives conversion in both
 * directions.
 */
package com.calteto.rebelde.data.local.entity

import com.calteto.rebelde.domain.model.Podcast

fun PodcastEntity.toDomain(): Podcast {
    return Podcast(
        id = id,
        title = title,
        description = description,
        imageUrl = imageUrl,
        publishedAt = publishedAt,
        audioUrl = audioUrl,
        duration = duration,
        isDownloaded = isDownloaded,
        localPath = localPath
    )
}

fun Podcast.toEntity(): PodcastEntity {
    return PodcastEntity(
        id = id,
        title = title,
        description = description,
        imageUrl = imageUrl,
        publishedAt = publishedAt,
        audioUrl = audioUrl,
        duration = duration,
        isDownloaded = isDownloaded,
        localPath = localPath
    )
}
