package com.calteto.rebelde.data.remote

import com.calteto.rebelde.domain.model.Program

/**
 * Copies every field one to one, with no defaults or checks.
 */
fun ProgramDto.toDomain(): Program {
    return Program(
        id = this.id,
        title = this.title,
        description = this.description,
        startTime = this.startTime,
        endTime = this.endTime,
        imageUrl = this.imageUrl,
        streamUrl = this.streamUrl
    )
}
