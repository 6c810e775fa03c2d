/*
 * Domain news article; the image and author may be absent, and the category defaults to Trending.
 */
package com.calteto.rebelde.domain.model

data class News(
    val id: String,
    val title: String,
    val content: String,
    val imageUrl: String?,
    val publishedAt: Long,
    val author: String?,
    val url: String,
    val category: String = "Trending"
)
