/*
 * Remote news item carrying only an id and a title.
 */
package com.calteto.rebelde.data.remote

data class NewsDto(
    val id: String,
    val title: String
)
