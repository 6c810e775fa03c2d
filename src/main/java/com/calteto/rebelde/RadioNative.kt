/*
 * Loads a native library on first access and exposes its open, tune, signal, audio and close
 * functions as JNI calls.
 */
package com.calteto.rebelde

object RadioNative {
    init {
        System.loadLibrary("sintonizador_v4l2")
    }

    external fun openDevice(): Boolean
    external fun tuneFrequency(frequencyHz: Int): Boolean
    external fun getSignalStrength(): Int
    external fun closeDevice()
    external fun enableAudio(): Boolean
}
