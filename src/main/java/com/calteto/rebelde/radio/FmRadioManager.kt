/*
 * Drives one FM session through RadioNative. start detects the chip type, opens and tunes the
 * device, enables audio, routes it through FmAudioRouter, and then polls signal strength every two
 * seconds into a StateFlow. stop cancels the poll, undoes the routing, closes the device and
 * zeroes the reading. The running flag and signalJob are shared between callers and the polling
 * coroutine on the IO dispatcher.
 */
package com.calteto.rebelde.radio

import android.content.Context
import com.calteto.rebelde.RadioNative
import com.calteto.rebelde.radio.chips.FmChipDetector
import com.calteto.rebelde.radio.chips.FmChipType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

class FmRadioManager(
    private val context: Context
) {

    /**
     * SupervisorJob keeps one failed child from cancelling the scope. stop cancels only signalJob,
     * never the scope.
     */
    private val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())

    /**
     * Reads 0 before the first poll and again after stop.
     */
    private val _signalStrength = MutableStateFlow(0)
    val signalStrength: StateFlow<Int> = _signalStrength

    /**
     * Volatile because the loop reads it on an IO thread while start and stop write it from the
     * caller's thread.
     */
    @Volatile
    private var running = false
    private var signalJob: Job? = null
    private var chipType: FmChipType = FmChipType.Generic
    private val audioRouter = FmAudioRouter(context)

    /**
     * =====================================================
     * START FM
     * =====================================================
     */
    fun start(frequency: Int): Result<Unit> {

        // Detection runs again on every start. The loop reads the stored value.
        chipType = FmChipDetector.detect(context)

        if (chipType == FmChipType.NotSupported) {
            return Result.failure(Exception("FM no soportado en este dispositivo"))
        }

        return try {

            val opened = openChip()
            // An open failure returns before anything needs closing, so closeChip is skipped here.
            if (!opened) return Result.failure(Exception("No se pudo abrir chip FM"))

            val tuned = tune(frequency)
            if (!tuned) {
                closeChip()
                return Result.failure(Exception("No se pudo sintonizar"))
            }

            // An exception from enabling or routing the audio fails the start below.
            enableAudio()

            // If running is already true, this returns without launching a second loop.
            startSignalLoop()

            Result.success(Unit)

        } catch (e: Exception) {
            // This closes the device only. Routing that FmAudioRouter already applied is not
            // undone on this path.
            closeChip()
            Result.failure(e)
        }
    }

    /**
     * =====================================================
     * STOP FM
     * =====================================================
     */
    fun stop() {

        // Cancelling the loop ends it at once, so a start right after stop runs a single loop.
        // Shutdown finishes before stop returns, so it cannot close a tuner opened by a later start.
        running = false
        signalJob?.cancel()

        disableAudio()
        closeChip()

        _signalStrength.value = 0
    }

    /**
     * =====================================================
     * SIGNAL LOOP
     * =====================================================
     */
    private fun startSignalLoop() {

        if (running) return
        running = true

        signalJob = scope.launch {

            while (running) {

                // All four listed chip types call the same native function. Any other type records
                // 0.
                val value = when (chipType) {

                    FmChipType.Qualcomm -> RadioNative.getSignalStrength()
                    FmChipType.MediaTek -> RadioNative.getSignalStrength()
                    FmChipType.Exynos -> RadioNative.getSignalStrength()
                    FmChipType.Generic -> RadioNative.getSignalStrength()

                    else -> 0
                }

                _signalStrength.value = value

                // The two-second period gives about 15 readings in 30 seconds of play.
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
        // Exceptions from the native call are turned into false, which start reports as an open
        // failure.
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

        // Neither call here catches. The Boolean from startFmPlayback is not checked, so start
        // still succeeds when no route was set.
        RadioNative.enableAudio()

        // OEM audio routing
        audioRouter.startFmPlayback()
    }
    private fun disableAudio() {
        // Errors are swallowed so that stop always goes on to closeChip.
        try {

            // The device itself is closed once, by closeChip.
            audioRouter.stopFmPlayback()

        } catch (_: Exception) {}
    }

    /**
     * Called by stop, after a tune failure, and from start's catch. Errors are swallowed.
     */
    private fun closeChip() {
        try {

            RadioNative.closeDevice()

        } catch (_: Exception) {}
    }
}
