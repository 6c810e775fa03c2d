/*
 * Converts between the programs table row and the domain Program field by field, with the same
 * names on both sides, so a round trip keeps every value, including isReserved and a null
 * imageUrl.
 */
package com.calteto.rebelde.data.local.entity

import com.calteto.rebelde.domain.model.Program

fun ProgramEntity.toDomain(): Program {
    return Program(
        id = id,
        title = title,
        day = day,
        startTime = startTime,
        endTime = endTime,
        imageUrl = imageUrl,
        streamUrl = streamUrl,
        isReserved = isReserved
    )
}

fun Program.toEntity(): ProgramEntity {
    return ProgramEntity(
        id = id,
        title = title,
        day = day,
        startTime = startTime,
        endTime = endTime,
        imageUrl = imageUrl,
        streamUrl = streamUrl,
        isReserved = isReserved
    )
}
