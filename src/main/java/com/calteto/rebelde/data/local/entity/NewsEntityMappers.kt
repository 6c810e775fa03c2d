/*
 * Copies every field one to one between the Room news row and the domain News in both directions,
 * so an entity converted to News and back keeps all its values.
 */
package com.calteto.rebelde.data.local.entity

import com.calteto.rebelde.domain.model.News

fun NewsEntity.toDomain(): News {
    return News(
        id = id,
        title = title,
        content = content,
        imageUrl = imageUrl,
        publishedAt = publishedAt,
        author = author,
        url = url,
        category = category
    )
}

fun News.toEntity(): NewsEntity {
    return NewsEntity(
        id = id,
        title = title,
        content = content,
        imageUrl = imageUrl,
        publishedAt = publishedAt,
        author = author,
        url = url,
        category = category
    )
}
