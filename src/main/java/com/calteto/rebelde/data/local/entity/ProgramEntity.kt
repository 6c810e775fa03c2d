/*
 * Room row of the programs table, keyed by id; imageUrl is the only nullable column, and
 * isReserved defaults to false when omitted.
 */
package com.calteto.rebelde.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "programs")
data class ProgramEntity(
    @PrimaryKey val id: String,
    val title: String,
    val day: String,
    val startTime: String,
    val endTime: String,
    val imageUrl: String?,
    val streamUrl: String,
    val isReserved: Boolean = false
)
