/*
 * Wraps a Qualcomm FM receiver by reflection behind FmChipController. open takes the instance from
 * the static getDefault and opens it. tune, startAudio, signal reads and stop all call methods on
 * that stored instance.
 */
package com.calteto.rebelde.radio

import com.calteto.rebelde.radio.chips.FmChipController

class QualcommFmController : FmChipController {

    private var fm: Any? = null

    override fun open(): Boolean {
        return try {
            val cls = Class.forName("com.qualcomm.qti.fmradio.FmReceiver")
            val m = cls.getMethod("getDefault")
            fm = m.invoke(null)
            // If open throws after getDefault returned, fm stays set even though false is
            // returned.
            cls.getMethod("open").invoke(fm)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun tune(frequency: Int): Boolean {
        return try {
            val f = fm?.let {
                it.javaClass.getMethod("tune", Int::class.java)
            }
            // With fm null, nothing is invoked, but true is still returned.
            f?.invoke(fm, frequency)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun startAudio() {
        try {
            fm?.let {
                it.javaClass.getMethod("setAudioPath", Int::class.java)
                    .invoke(it, 1)
            }
        } catch (_: Exception) {}
    }

    override fun getSignalStrength(): Int {
        return try {
            val value = fm?.let {
                it.javaClass.getMethod("getSignalStrength").invoke(it)
            }
            // A null or non-Int result gives 0.
            value as? Int ?: 0
        } catch (e: Exception) {
            0
        }
    }

    override fun stop() {
        try {
            fm?.let {
                it.javaClass.getMethod("close").invoke(it)
            }
        } catch (_: Exception) {}
    }
}
