/*
 * Holds one program entry as the remote API sends it and maps it onto the domain Program model.
 */
package com.calteto.rebelde.data.remote

import com.calteto.rebelde.domain.model.Program

data class ProgramDto(
    val id: String,
    val title: String,
    val day: String,
    val startTime: String,
    val endTime: String,
    val imageUrl: String?,
    val streamUrl: String
)

/**
 * Copies every field unchanged, with no parsing of the day or times, and imageUrl stays nullable.
 */
fun ProgramDto.toDomain(): Program {
    return Program(
        id = this.id,
        title = this.title,
        day = this.day,
        startTime = this.startTime,
        endTime = this.endTime,
        imageUrl = this.imageUrl,
        streamUrl = this.streamUrl
    )
}
