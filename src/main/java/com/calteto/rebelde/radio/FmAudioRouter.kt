/*
 * Switches FM audio on and off through hidden audio APIs reached by reflection, plus vendor
 * key=value strings sent to AudioManager.setParameters. startFmPlayback first requires a wired
 * headset. It then resets mode and speaker, marks the tuner input and the FM output device as
 * connected, and sends the vendor strings. Last, it raises music volume. stopFmPlayback undoes the
 * connections and three of the strings. Every reflective step logs and swallows its own errors, so
 * callers see only Boolean results and the isPlaying flag.
 */
package com.calteto.rebelde.radio

import android.content.Context
import android.media.AudioManager
import android.os.Build
import android.util.Log

/**
 * The only state kept between calls is isPlaying. Each call looks up the hidden classes and
 * methods again.
 */
class FmAudioRouter(
    private val context: Context
) {

    companion object {
        private const val TAG = "FmAudioRouter"

        /**
         * Device codes passed unchanged as the first argument of setDeviceConnectionState in
         * routeDevice.
         */
        private const val DEVICE_OUT_FM = 0x100000
        private const val DEVICE_IN_FM_TUNER = -0x7FFFE000

        /**
         * routeDevice picks one of these as the state argument, from its connect flag.
         */
        private const val DEVICE_STATE_AVAILABLE = 1
        private const val DEVICE_STATE_UNAVAILABLE = 0

        /**
         * Arguments for AudioSystem.setForceUse in setSpeakerOn. FOR_MEDIA is the usage, and
         * FORCE_SPEAKER or FORCE_NONE is the forced setting.
         */
        private const val FORCE_NONE = 0
        private const val FORCE_SPEAKER = 1
        private const val FOR_MEDIA = 1
    }

    private val audioManager =
        context.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    /**
     * Set to true only when at least one routeDevice call completed. stopFmPlayback clears it even
     * if its own steps threw.
     */
    var isPlaying = false
        private set

    /**
     * =========================
     * START FM
     * =========================
     */
    fun startFmPlayback(): Boolean {

        logDeviceInfo()

        Log.d(TAG, "==============================")
        Log.d(TAG, "INICIANDO AUDIO FM")
        Log.d(TAG, "==============================")

        // Returning here changes nothing, so a failed start without a headset leaves nothing to
        // undo.
        if (!isHeadphonesConnected()) {
            Log.e(TAG, "Auriculares no conectados")
            return false
        }

        prepareAudioSystem()

        // The output is routed even when the input call fails. Neither result stops the steps that
        // follow.
        val input = routeDevice(
            DEVICE_IN_FM_TUNER,
            true,
            "fm_tuner_input"
        )

        val output = routeDevice(
            DEVICE_OUT_FM,
            true,
            "fm_output"
        )

        // The vendor strings are sent whatever the routing results were.
        applyVendorParameters()
        increaseVolume()

        // Example: input false and output true gives true. Only both false makes the start report
        // failure.
        isPlaying = input || output

        Log.d(TAG, "FM playback result = $isPlaying")

        return isPlaying
    }

    /**
     * =========================
     * STOP FM
     * =========================
     */
    fun stopFmPlayback() {
        Log.d(TAG, "DETENIENDO AUDIO FM")

        // routeDevice and invokeSetParameters catch their own errors. This catch therefore only
        // sees failures from the AudioManager setters, and such a failure skips the parameter
        // resets below.
        try {
            routeDevice(DEVICE_IN_FM_TUNER, false, "fm_tuner_input")
            routeDevice(DEVICE_OUT_FM, false, "fm_output")

            audioManager.mode = AudioManager.MODE_NORMAL
            audioManager.isSpeakerphoneOn = false

            // These three are the off forms of the first three strings in applyVendorParameters.
            // The other seven strings sent at start are not reversed here.
            invokeSetParameters("FMRadio=false")
            invokeSetParameters("fm_volume=off")
            invokeSetParameters("handle_fm=false")

        } catch (e: Exception) {
            Log.e(TAG, "Error stopping FM", e)
        }

        isPlaying = false
    }

    /**
     * =========================
     * SPEAKER CONTROL
     * =========================
     */
    fun setSpeakerOn(enabled: Boolean) {
        try {
            Log.d(TAG, "Speaker -> $enabled")

            // The public speakerphone flag is set first. If the reflective call below fails, that
            // flag stays changed.
            audioManager.isSpeakerphoneOn = enabled

            val audioSystem = Class.forName("android.media.AudioSystem")

            val method = audioSystem.getDeclaredMethod(
                "setForceUse",
                Int::class.java,
                Int::class.java
            )

            method.isAccessible = true

            // The invoke result is only logged. A failure is only logged too, and the caller gets
            // no result.
            val result = method.invoke(
                null,
                FOR_MEDIA,
                if (enabled) FORCE_SPEAKER else FORCE_NONE
            )

            Log.d(TAG, "setForceUse result = $result")

        } catch (e: Exception) {
            Log.e(TAG, "Error forcing speaker", e)
        }
    }

    /**
     * =========================
     * PREPARE SYSTEM
     * =========================
     */
    private fun prepareAudioSystem() {

        try {
            Log.d(TAG, "Preparando AudioManager...")

            // This resets the state that setSpeakerOn may have changed, so every start begins with
            // the speaker off.
            audioManager.mode = AudioManager.MODE_NORMAL
            audioManager.isSpeakerphoneOn = false

            increaseVolume()

        } catch (e: Exception) {
            Log.e(TAG, "Error preparing audio", e)
        }
    }

    /**
     * =========================
     * CORE AUDIO ROUTING
     * =========================
     */
    private fun routeDevice(
        device: Int,
        connect: Boolean,
        name: String
    ): Boolean {

        try {

            // If this class is missing, the outer catch logs the error and the method returns
            // false.
            val audioSystem = Class.forName("android.media.AudioSystem")

            // Known setDeviceConnectionState signatures, tried in order
            val attempts = listOf(

                arrayOf(
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java
                ) to arrayOf(
                    device,
                    if (connect) DEVICE_STATE_AVAILABLE else DEVICE_STATE_UNAVAILABLE,
                    "",
                    "fm"
                ),

                arrayOf(
                    Int::class.java,
                    Int::class.java,
                    String::class.java
                ) to arrayOf(
                    device,
                    if (connect) DEVICE_STATE_AVAILABLE else DEVICE_STATE_UNAVAILABLE,
                    ""
                ),

                arrayOf(
                    Int::class.java,
                    Int::class.java,
                    String::class.java,
                    String::class.java,
                    Int::class.java
                ) to arrayOf(
                    device,
                    if (connect) DEVICE_STATE_AVAILABLE else DEVICE_STATE_UNAVAILABLE,
                    "",
                    "fm",
                    0
                )
            )

            // The first signature that is found and invoked without throwing wins. Its return
            // value is logged but not checked, so true means only that the call completed.
            // Example: if the four-argument lookup throws NoSuchMethodException and the
            // three-argument one succeeds, the five-argument form is never tried.
            for ((sig, vals) in attempts) {

                try {

                    val method = audioSystem.getDeclaredMethod(
                        "setDeviceConnectionState",
                        *sig
                    )

                    method.isAccessible = true

                    val result = method.invoke(null, *vals)

                    Log.d(
                        TAG,
                        "SUCCESS [$name] params=${sig.size} result=$result"
                    )

                    return true

                } catch (e: NoSuchMethodException) {
                    // A missing signature, or any other failure such as an invoke error, moves on
                    // to the next entry instead of ending the loop.
                    Log.d(TAG, "Firma no encontrada (${sig.size})")
                } catch (e: Exception) {
                    Log.e(TAG, "Error con firma (${sig.size})", e)
                }
            }

        } catch (e: Exception) {
            Log.e(TAG, "routeDevice failed: $name", e)
        }

        // Reached when the class lookup failed or every signature failed.
        return false
    }

    /**
     * =========================
     * VENDOR PARAMETERS
     * =========================
     */
    private fun applyVendorParameters() {

        Log.d(TAG, "Aplicando vendor parameters...")

        val params = listOf(
            "FMRadio=true",
            "fm_volume=on",
            "handle_fm=true",
            "speaker_on=false",
            "routing=2",
            "fm=true",
            "fm_mode=normal",
            "fm_radio_mute=false",
            "hifi_fm=true",
            "fm_route=music"
        )

        // Each string goes out in its own call. A failure on one is logged and does not stop the
        // rest.
        for (p in params) {
            invokeSetParameters(p)
        }
    }

    private fun invokeSetParameters(value: String) {

        try {
            // The method is looked up again on every call and invoked on this router's
            // AudioManager.
            val method = AudioManager::class.java.getMethod(
                "setParameters",
                String::class.java
            )

            method.invoke(audioManager, value)

            Log.d(TAG, "setParameters -> $value")

        } catch (e: Exception) {
            Log.e(TAG, "setParameters failed: $value", e)
        }
    }

    /**
     * =========================
     * VOLUME
     * =========================
     */
    private fun increaseVolume() {
        try {

            // Ten separate raise steps. Flags 0 means no volume UI is shown.
            repeat(10) {
                audioManager.adjustStreamVolume(
                    AudioManager.STREAM_MUSIC,
                    AudioManager.ADJUST_RAISE,
                    0
                )
            }

            Log.d(TAG, "Volumen elevado")

        } catch (e: Exception) {
            Log.e(TAG, "Error increasing volume", e)
        }
    }

    /**
     * =========================
     * HEADPHONES CHECK
     * =========================
     */
    private fun isHeadphonesConnected(): Boolean {
        // Any exception from the headset query counts as no headset.
        return try {
            audioManager.isWiredHeadsetOn
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Gives the same answer as the headset check. It does not probe the tuner or the hidden APIs.
     */
    fun isFmSupported(): Boolean {
        return isHeadphonesConnected()
    }

    /**
     * =========================
     * DIAGNOSTICS
     * =========================
     */
    private fun logDeviceInfo() {

        Log.d(TAG, "==============================")
        Log.d(TAG, "DEVICE INFO")
        Log.d(TAG, "==============================")

        Log.d(TAG, "Manufacturer: ${Build.MANUFACTURER}")
        Log.d(TAG, "Brand: ${Build.BRAND}")
        Log.d(TAG, "Model: ${Build.MODEL}")
        Log.d(TAG, "Device: ${Build.DEVICE}")
        Log.d(TAG, "Android: ${Build.VERSION.SDK_INT}")

        // This runs the headset check once more, so a start queries it twice.
        Log.d(TAG, "Headphones connected: ${isHeadphonesConnected()}")
    }

}
