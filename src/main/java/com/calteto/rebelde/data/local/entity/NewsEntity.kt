/*
 * Room row for the news table, keyed by id; rows built without a category get "Trending".
 */
package com.calteto.rebelde.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "news")
data class NewsEntity(
    @PrimaryKey val id: String,
    val title: String,
    val content: String,
    val imageUrl: String?,
    val publishedAt: Long,
    val author: String?,
    val url: String,
    val category: String = "Trending" // Default category
)
