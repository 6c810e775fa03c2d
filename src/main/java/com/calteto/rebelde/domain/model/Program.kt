/*
 * Schedule entry for one program; day and times are plain strings, and reservation defaults to
 * false.
 */
package com.calteto.rebelde.domain.model

data class Program(
    val id: String,
    val title: String,
    val day: String,
    val startTime: String,
    val endTime: String,
    val imageUrl: String?,
    val streamUrl: String,
    val isReserved: Boolean = false
)
