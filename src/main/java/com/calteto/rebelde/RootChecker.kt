/*
 * Reports root when the build tags contain test-keys or when any of the listed su paths exists on
 * the file system, checking each in order until one is found.
 */
package com.calteto.rebelde

import android.os.Build
import java.io.File

object RootChecker {
    private val suPaths = listOf(
        "/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/sd/xbin/su", "/system/bin/failsafe/su",
        "/data/local/su", "/data/local/bin/su", "/data/local/xbin/su", "/su/bin/su"
    )

    fun isRooted(): Boolean =
        Build.TAGS?.contains("test-keys") == true || suPaths.any { File(it).exists() }
}
