/*
 * Room row for one poll, keyed by id; its options are stored in poll_options.
 */
package com.calteto.rebelde.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "polls")
data class PollEntity(
    @PrimaryKey val id: String,
    val question: String,
    val totalVotes: Int,
    val isClosed: Boolean
)
