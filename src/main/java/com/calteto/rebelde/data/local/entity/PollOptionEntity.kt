/*
 * Room row for one poll option; pollId links it to its row in polls.
 */
package com.calteto.rebelde.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "poll_options")
data class PollOptionEntity(
    @PrimaryKey val id: String,
    val pollId: String,
    val text: String,
    val votes: Int
)
