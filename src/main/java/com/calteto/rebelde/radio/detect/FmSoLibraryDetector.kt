/*
 * Scans a fixed list of system, vendor and odm library directories for any of several known FM
 * native library file names.
 */
package com.calteto.rebelde.radio.detect

import java.io.File

object FmSoLibraryDetector {

    private val possibleLibs = listOf(
        "libfmjni.so",
        "libqcomfm_jni.so",
        "libqcomfm.so",
        "libfmradio.so",
        "libfmcust.so",
        "libsecnativefm.so",
        "libradio.so"
    )

    fun isFmNativeAvailable(): Boolean {
        return findAvailableFmLib() != null
    }

    fun findAvailableFmLib(): String? {
        val dirs = listOf(
            "/system/lib/",
            "/system/lib64/",
            "/vendor/lib/",
            "/vendor/lib64/",
            "/odm/lib/",
            "/odm/lib64/"
        )

        // Directories form the outer loop, so any match in /system/lib/ wins over every later
        // directory whatever the library name order. The absolute path of the first existing file
        // is returned at once.
        for (dir in dirs) {
            for (lib in possibleLibs) {
                val file = File(dir + lib)
                if (file.exists()) {
                    return file.absolutePath
                }
            }
        }
        return null
    }
}
