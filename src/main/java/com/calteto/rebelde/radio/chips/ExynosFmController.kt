/*
 * Drives an FM player class through reflection. open looks the class up by name, stores the
 * instance from its static getInstance in fm and calls open on it, and later calls invoke methods
 * on that stored instance. Every exception turns into false, 0 or nothing, so callers cannot tell
 * which step failed.
 */
package com.calteto.rebelde.radio.chips

class ExynosFmController : FmChipController {
    private var fm: Any? = null

    override fun open(): Boolean {
        return try {
            val clazz = Class.forName("com.sec.android.fmradio.FMPlayer")
            val getInstance = clazz.getMethod("getInstance")
            fm = getInstance.invoke(null)
            val open = clazz.getMethod("open")
            open.invoke(fm)
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun tune(frequency: Int): Boolean {
        return try {
            // The frequency is passed through unchanged in hertz, while the other controllers
            // convert it to megahertz or kilohertz.
            val method = fm?.javaClass?.getMethod("tune", Int::class.javaPrimitiveType)
            method?.invoke(fm, frequency) 
            true
        } catch (e: Exception) {
            false
        }
    }

    override fun startAudio() {
        try {
            val method = fm?.javaClass?.getMethod("setSpeakerOn", Boolean::class.javaPrimitiveType)
            method?.invoke(fm, true)
        } catch (e: Exception) {
             // Ignorado
        }
    }

    override fun getSignalStrength(): Int {
         return try {
            // A null or non-Int reading falls through to 0.
            val rssi = fm?.javaClass?.getMethod("getRSSI")?.invoke(fm)
            (rssi as? Int) ?: 0
         } catch(e: Exception) {
             0
         }
    }

    override fun stop() {
         try {
            fm?.javaClass?.getMethod("close")?.invoke(fm)
         } catch (e: Exception) {
             // Ignorado
         }
    }
}
