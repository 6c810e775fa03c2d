/*
 * Domain podcast episode; isDownloaded and localPath describe a saved copy and default to not
 * downloaded.
 */
package com.calteto.rebelde.domain.model

data class Podcast(
    val id: String,
    val title: String,
    val description: String,
    val imageUrl: String?,
    val publishedAt: Long,
    val audioUrl: String,
    val duration: String? = null,
    val isDownloaded: Boolean = false,
    val localPath: String? = null
)
