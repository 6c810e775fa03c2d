/*
 * Domain poll holding its options, the total vote count and a closed flag.
 */
package com.calteto.rebelde.domain.model

data class Poll(
    val id: String,
    val question: String,
    val options: List<PollOption>,
    val totalVotes: Int,
    val isClosed: Boolean
)
