package com.calteto.rebelde.radio.chips

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import android.util.Log

/**
 * Binding is asynchronous. open only starts it, and the other methods return early until
 * onServiceConnected has set mService.
 */
class MediaTekFmController(private val context: Context) : FmChipController {

    private var mService: Any? = null
    private var isBound = false
    /**
     * Assigned in onServiceConnected together with mService, so it is only read after the null
     * check on mService.
     */
    private lateinit var iFmRadioServiceClass: Class<*>

    private val connection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            // Obtenemos la interfaz via reflexión
            try {
                 val stubClass = Class.forName("com.mediatek.fmradio.IFmRadioService\$Stub")
                 val asInterface = stubClass.getMethod("asInterface", IBinder::class.java)
                 mService = asInterface.invoke(null, service)
                 iFmRadioServiceClass = Class.forName("com.mediatek.fmradio.IFmRadioService")
                 // Set only after both lookups succeed; if one fails, isBound stays false and stop
                 // will not unbind.
                 isBound = true
                 Log.d("FM_MTK", "Connected to FM Service")
            } catch (e: Exception) {
                Log.e("FM_MTK", "Error binding to service stub", e)
            }
        }

        override fun onServiceDisconnected(name: ComponentName?) {
            mService = null
            isBound = false
        }
    }

    override fun open(): Boolean {
        return try {
            val intent = Intent("com.mediatek.fmradio.IFmRadioService")
            intent.setClassName("com.mediatek.fmradio", "com.mediatek.fmradio.FmService")
            // The bindService result is ignored, so true only means no exception was thrown, not
            // that the service is connected.
            context.bindService(intent, connection, Context.BIND_AUTO_CREATE)
            true
        } catch (e: Exception) {
            Log.e("FM_MTK", "Error binding MediaTek service", e)
            false
        }
    }

    override fun tune(frequency: Int): Boolean {
        if (mService == null) return false
        return try {
            // powerUp(float freq)
            val powerUp = iFmRadioServiceClass.getMethod("powerUp", Float::class.javaPrimitiveType)
            // The value is divided by 1000 before the call, so 96700000 becomes 96700.0.
            powerUp.invoke(mService, frequency / 1000f)
            true
        } catch (e: Exception) {
            // Falls back to tune(float) when powerUp is missing or throws.
            try {
                 val tune = iFmRadioServiceClass.getMethod("tune", Float::class.javaPrimitiveType)
                 tune.invoke(mService, frequency / 1000f)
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
                 // If powerDown throws, the unbind below is skipped too.
                 val powerDown = iFmRadioServiceClass.getMethod("powerDown", Int::class.javaPrimitiveType)
                 powerDown.invoke(mService, 0)
                 
                 if (isBound) {
                     context.unbindService(connection)
                     isBound = false
                 }
             } catch (e: Exception) {
                 Log.e("FM_MTK", "Error stopping MTK", e)
             }
        }
    }
}
