/*
 * Controls an FM service through an asynchronous binding and reflection. open only asks for the
 * bind; mService and iFmRadioServiceClass are filled in later by the connection callback, so until
 * then tune returns false, startAudio does nothing and getSignalStrength returns 0. Tuning
 * converts hertz to megahertz floats. stop powers the radio down if the proxy is present and then
 * releases the binding.
 */
package com.calteto.rebelde.radio.chips

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log

class MediaTekFmController(private val context: Context) : FmChipController {

    /**
     * Holds the interface proxy from asInterface. It is null before connection and after
     * disconnection, and every method checks it before use.
     */
    private var mService: Any? = null
    private var isBound = false
    /**
     * Assigned in onServiceConnected after mService. If that lookup threw, reading it in the other
     * methods throws as well, and their catch blocks turn this into false, 0 or a log line.
     */
    private lateinit var iFmRadioServiceClass: Class<*>

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Obtenemos la interfaz via reflexión
            try {
                 val stubClass = Class.forName("com.mediatek.fmradio.IFmRadioService\$Stub")
                 val asInterface = stubClass.getMethod("asInterface", IBinder::class.java)
                 // asInterface turns the raw IBinder into the proxy that all later reflected calls
                 // are made on.
                 mService = asInterface.invoke(null, service)
                 iFmRadioServiceClass = Class.forName("com.mediatek.fmradio.IFmRadioService")
                 Log.d("FM_MTK", "Connected to FM Service")
            } catch (e: Exception) {
                Log.e("FM_MTK", "Error binding to service stub", e)
            }
        }

        // Clearing mService sends every later call back to its not-ready result until a new
        // connection arrives.
        override fun onServiceDisconnected(name: ComponentName?) {
            // The binding stays until unbindService, so isBound is left for stop.
            mService = null
        }
    }

    override fun open(): Boolean {
        return try {
            val intent = Intent("com.mediatek.fmradio.IFmRadioService")
            intent.setClassName("com.mediatek.fmradio", "com.mediatek.fmradio.FmService")
            // True once the bind is accepted; the service connects later, and stop unbinds it.
            isBound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
            isBound
        } catch (e: Exception) {
            Log.e("FM_MTK", "Error binding MediaTek service", e)
            false
        }
    }

    override fun tune(frequency: Int): Boolean {
        // An open that was called but has not connected yet also lands here.
        if (mService == null) return false
        return try {
            // powerUp(float freq)
            val powerUp = iFmRadioServiceClass.getMethod("powerUp", Float::class.javaPrimitiveType)
            // The driver takes megahertz, so 96700000 becomes 96.7.
            powerUp.invoke(mService, frequency / 1_000_000f)
            true
        } catch (e: Exception) {
            // If powerUp is missing or throws, the same megahertz value goes to tune instead, and
            // false is returned only when both attempts fail.
            try {
                 val tune = iFmRadioServiceClass.getMethod("tune", Float::class.javaPrimitiveType)
                 tune.invoke(mService, frequency / 1_000_000f)
                 true
            } catch (ex: Exception) {
                Log.e("FM_MTK", "Error tuning MTK", ex)
                false
            }
        }
    }

    override fun startAudio() {
        if (mService == null) return
        try {
            // The method is looked up on the interface class, and any failure is only logged.
            val unmute = iFmRadioServiceClass.getMethod("setMute", Boolean::class.javaPrimitiveType)
            unmute.invoke(mService, false) // Unmute
        } catch (e: Exception) {
             Log.e("FM_MTK", "Error starting audio MTK", e)
        }
    }

    override fun getSignalStrength(): Int {
        if (mService == null) return 0
        return try {
            val readRssi = iFmRadioServiceClass.getMethod("readRssi")
            // A null or non-Int result makes the cast throw, so the method returns 0; a reading of
            // 130 is capped to 100.
            val rssi = readRssi.invoke(mService) as Int
            // Se limita al rango 0..100
            rssi.coerceIn(0, 100)
        } catch (e: Exception) {
            0
        }
    }

    override fun stop() {
        if (mService != null) {
             try {
                 val powerDown = iFmRadioServiceClass.getMethod("powerDown", Int::class.javaPrimitiveType)
                 powerDown.invoke(mService, 0)
             } catch (e: Exception) {
                 Log.e("FM_MTK", "Error stopping MTK", e)
             }
        }
        // Unbinds even when the service never connected, its stub was not found or powerDown threw.
        if (isBound) {
            context.unbindService(connection)
            isBound = false
        }
    }
}
