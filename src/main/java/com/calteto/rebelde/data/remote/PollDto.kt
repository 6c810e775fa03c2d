/*
 * Remote poll with its options, and the mapping into the domain Poll.
 */
package com.calteto.rebelde.data.remote

import com.calteto.rebelde.domain.model.Poll
import com.calteto.rebelde.domain.model.PollOption

data class PollDto(
    val id: String,
    val question: String,
    val totalVotes: Int,
    val isClosed: Boolean,
    val options: List<PollOptionDto>
)

data class PollOptionDto(
    val id: String,
    val text: String,
    val votes: Int
)

/**
 * Copies each field and maps every option to a PollOption in the same order; totalVotes is passed
 * on as sent, not summed from the options.
 */
fun PollDto.toDomain(): Poll = Poll(
    id = id,
    question = question,
    options = options.map { PollOption(id = it.id, text = it.text, votes = it.votes) },
    totalVotes = totalVotes,
    isClosed = isClosed
)
