/*
 * Three separate checks: whether the hardware name contains a chipset string, whether a vendor FM
 * player class can be loaded, and whether a native FM library exists at either of two fixed system
 * paths.
 */
package com.calteto.rebelde.radio.detect

import android.os.Build
import java.io.File
import java.util.Locale

object ExynosFmDetector {

    fun isExynosDevice(): Boolean {
        // Locale.ROOT keeps the lowercase result the same whatever the device language is.
        val hardware = Build.HARDWARE.lowercase(Locale.ROOT)
        return hardware.contains("exynos")
    }

    fun hasSamsungFm(): Boolean {
        return try {
            Class.forName("com.sec.android.fmradio.FMPlayer")
            true
        } catch (e: Exception) {
            false
        }
    }

    fun hasNativeSamsungFmLib(): Boolean {
        val paths = listOf(
            "/system/lib/libsecnativefm.so",
            "/system/lib64/libsecnativefm.so"
        )
        return paths.any { File(it).exists() }
    }

}
