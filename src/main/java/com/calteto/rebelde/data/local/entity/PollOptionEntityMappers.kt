package com.calteto.rebelde.data.local.entity

import com.calteto.rebelde.domain.model.PollOption

// The domain option carries no pollId; the owning poll holds its options.
fun PollOptionEntity.toDomain(): PollOption {
    return PollOption(id = id, text = text, votes = votes)
}

/**
 * Pass the owning poll's id, or getOptionsForPoll will not find this option.
 */
fun PollOption.toEntity(pollId: String): PollOptionEntity {
    return PollOptionEntity(id = id, pollId = pollId, text = text, votes = votes)
}
