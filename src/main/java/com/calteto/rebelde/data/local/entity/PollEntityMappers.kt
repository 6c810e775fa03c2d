package com.calteto.rebelde.data.local.entity

import com.calteto.rebelde.domain.model.Poll
import com.calteto.rebelde.domain.model.PollOption

/**
 * Options are supplied by the caller, for example from getOptionsForPoll.
 */
fun PollEntity.toDomain(options: List<PollOption>): Poll {
    return Poll(
        id = id,
        question = question,
        options = options,
        totalVotes = totalVotes,
        isClosed = isClosed
    )
}

/**
 * Options are dropped here; store them with PollOption.toEntity(id).
 */
fun Poll.toEntity(): PollEntity {
    return PollEntity(
        id = id,
        question = question,
        totalVotes = totalVotes,
        isClosed = isClosed
    )
}
