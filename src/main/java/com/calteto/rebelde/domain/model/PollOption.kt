/*
 * One poll answer, with its text and the votes it has received.
 */
package com.calteto.rebelde.domain.model

data class PollOption(
    val id: String,
    val text: String,
    val votes: Int
)
