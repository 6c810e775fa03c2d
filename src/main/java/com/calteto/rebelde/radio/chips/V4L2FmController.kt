/*
 * Forwards each FmChipController call to the matching RadioNative function, passing the frequency
 * through in hertz. Any Exception becomes false or 0, and in startAudio and stop it is dropped.
 */
package com.calteto.rebelde.radio.chips

import com.calteto.rebelde.RadioNative

class V4L2FmController : FmChipController {

    override fun open(): Boolean {
        return try {
            RadioNative.openDevice()
        } catch (e: Exception) {
            false
        }
    }

    override fun tune(frequency: Int): Boolean {
        return try {
            RadioNative.tuneFrequency(frequency)
        } catch (e: Exception) {
            false
        }
    }

    override fun startAudio() {
        try {
            RadioNative.enableAudio()
        } catch (e: Exception) {
            // Ignorado
        }
    }

    override fun getSignalStrength(): Int {
        return try {
            RadioNative.getSignalStrength()
        } catch (e: Exception) {
            0
        }
    }

    override fun stop() {
        try {
            RadioNative.closeDevice()
        } catch (e: Exception) {
            // Ignorado
        }
    }
}
