/*
 * Wraps a MediaTek FM class by reflection behind FmChipController. open stores the object that the
 * static openDev returns, and the other methods call into that object. While it is null, they do
 * nothing or return 0.
 */
package com.calteto.rebelde.radio

import com.calteto.rebelde.radio.chips.FmChipController

class MediatekFmController : FmChipController {

    private var fm: Any? = null

    override fun open(): Boolean {
        return try {
            val cls = Class.forName("com.mediatek.fmradio.FmRadioNative")
            val m = cls.getMethod("openDev")
            fm = m.invoke(null)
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
            // With fm null, f is null and nothing is invoked, but true is still returned.
            f?.invoke(fm, frequency)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun startAudio() {
        try {
            fm?.let {
                it.javaClass.getMethod("setMute", Boolean::class.java)
                    .invoke(it, false)
            }
        } catch (_: Exception) {}
    }

    override fun getSignalStrength(): Int {
        return try {
            val value = fm?.let {
                it.javaClass.getMethod("getRssi").invoke(it)
            }
            // A null or non-Int result gives 0.
            value as? Int ?: 0
        } catch (e: Exception) {
            0
        }
    }

    override fun stop() {
        try {
            // fm is not cleared, so later calls still reach the closed object.
            fm?.let {
                it.javaClass.getMethod("closeDev").invoke(it)
            }
        } catch (_: Exception) {}
    }
}
