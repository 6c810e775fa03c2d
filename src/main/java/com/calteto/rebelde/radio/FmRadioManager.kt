package com.calteto.rebelde.radio

import android.content.Context
import com.calteto.rebelde.RadioNative
import com.calteto.rebelde.radio.chips.FmChipDetector
import com.calteto.rebelde.radio.chips.FmChipType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * Drives the native tuner and the audio router together. Background work runs on an IO scope whose
 * SupervisorJob keeps one failed coroutine from cancelling the others.
 */
class FmRadioManager(
    private val context: Context
) {

    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    private val _signalStrength = MutableStateFlow(0)
    val signalStrength: StateFlow<Int> = _signalStrength

    private var running = false
    private var chipType: FmChipType = FmChipType.Generic
    private val audioRouter = FmAudioRouter(context)

    /**
     * =====================================================
     * START FM
     * =====================================================
     */
    fun start(frequency: Int): Result<Unit> {

        // The chip is detected again on every start, so the signal loop reads the latest type.
        chipType = FmChipDetector.detect(context)

        if (chipType == FmChipType.NotSupported) {
            return Result.failure(Exception("FM no soportado en este dispositivo"))
        }

        return try {

            val opened = openChip()
            if (!opened) return Result.failure(Exception("No se pudo abrir chip FM"))

            val tuned = tune(frequency)
            if (!tuned) return Result.failure(Exception("No se pudo sintonizar"))

            // enableAudio swallows its own failures, so start can succeed with no sound.
            enableAudio()

            startSignalLoop()

            Result.success(Unit)

        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * =====================================================
     * STOP FM
     * =====================================================
     */
    fun stop() {

        // Clearing the flag ends the loop after its current 2 s delay. Shutdown runs on the IO
        // scope, so stop returns before it finishes.
        running = false

        scope.launch {
            disableAudio()
            closeChip()
        }

        _signalStrength.value = 0
    }

    /**
     * =====================================================
     * SIGNAL LOOP
     * =====================================================
     */
    private fun startSignalLoop() {

        // Guards against a second polling loop when start is called twice.
        if (running) return
        running = true

        scope.launch {

            while (running) {

                // NotSupported or any other type reports 0. start already rejects NotSupported
                // before reaching this loop.
                val value = when (chipType) {

                    FmChipType.Qualcomm -> RadioNative.getSignalStrength()
                    FmChipType.MediaTek -> RadioNative.getSignalStrength()
                    FmChipType.Exynos -> RadioNative.getSignalStrength()
                    FmChipType.Generic -> RadioNative.getSignalStrength()

                    else -> 0
                }

                _signalStrength.value = value

                delay(2_000)
            }
        }
    }

    /**
     * =====================================================
     * CHIP CONTROL
     * =====================================================
     */

    private fun openChip(): Boolean {
        return try {

            RadioNative.openDevice()

        } catch (_: Exception) {
            false
        }
    }

    private fun tune(freq: Int): Boolean {
        return try {

            RadioNative.tuneFrequency(freq)

        } catch (_: Exception) {
            false
        }
    }


    private fun enableAudio() {
        try {

            RadioNative.enableAudio()

            // OEM audio routing
            audioRouter.startFmPlayback()

        } catch (_: Exception) {}
    }
    private fun disableAudio() {
        try {

            audioRouter.stopFmPlayback()

            RadioNative.closeDevice()

        } catch (_: Exception) {}
    }

    private fun closeChip() {
        try {

            RadioNative.closeDevice()

        } catch (_: Exception) {}
    }
}
