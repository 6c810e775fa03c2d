/*
 * Drives an FM receiver class found by reflection under one of two package names. open builds the
 * receiver on /dev/radio0 with a proxy listener that only logs callbacks, then enables it with a
 * default config and the context, and returns what enable reports. The other methods call into
 * that stored receiver, converting hertz to kilohertz for tuning and shifting RSSI into 0..100.
 */
package com.calteto.rebelde.radio.chips

import android.content.Context
import android.util.Log
import java.lang.reflect.Proxy

class QualcommFmController(private val context: Context) : FmChipController {

    private var fmReceiver: Any? = null
    /**
     * Set in open. If open was never called or failed before this assignment, reading it throws,
     * and the catch blocks in the other methods turn that into false, 0 or a log line.
     */
    private lateinit var fmReceiverClass: Class<*>

    override fun open(): Boolean {
        try {
            // Intentar cargar la clase desde diferentes posibles nombres
            fmReceiverClass = try {
                Class.forName("qcom.fmradio.FmReceiver")
            } catch (e: Exception) {
                // If this second name is also missing, the exception reaches the outer catch and
                // open returns false.
                Class.forName("com.caf.fmradio.FmReceiver")
            }
            
            // Necesitamos instanciar FmConfig y un Listener (callback simulado)
            val fmConfigClass = try { Class.forName("qcom.fmradio.FmConfig") } catch (e: Exception) { Class.forName("com.caf.fmradio.FmConfig") }
            val listenerClass = try { Class.forName("qcom.fmradio.FmRxEvListener") } catch (e: Exception) { Class.forName("com.caf.fmradio.FmRxEvListener") }

            // Crear un listener dummy con proxy
            val listener = Proxy.newProxyInstance(
                listenerClass.classLoader,
                arrayOf(listenerClass)
            ) { _, method, _ -> 
                Log.d("FM_QUALCOMM", "Callback: ${method.name}")
                // Every callback is only logged and answered with null, so receiver events do not
                // change any state here.
                null 
            }

            // Constructor: (String devicePath, FmRxEvListener listener)
            val constructor = fmReceiverClass.getConstructor(String::class.java, listenerClass)
            // The device path is fixed, so only a receiver on /dev/radio0 is tried.
            fmReceiver = constructor.newInstance("/dev/radio0", listener) // Intentar path default común

            // Crear instancia de FmConfig con valores por defecto
            val config = fmConfigClass.newInstance() 

             // Enable
            // enable(FmConfig config, Context context)
            val enableMethod = fmReceiverClass.getMethod("enable", fmConfigClass, Context::class.java)
            
            // A null or non-Boolean result makes this cast throw, and open then returns false
            // through the catch.
            val result = enableMethod.invoke(fmReceiver, config, context) as Boolean
            Log.d("FM_QUALCOMM", "Enable result: $result")
            return result

        } catch (e: Exception) {
            Log.e("FM_QUALCOMM", "Error opening Qualcomm FM", e)
            return false
        }
    }

    override fun tune(frequency: Int): Boolean {
        return try {
            // setStation(int freq)
            val method = fmReceiverClass.getMethod("setStation", Int::class.javaPrimitiveType)
            // The driver takes kilohertz, so 96700000 becomes 96700.
            method.invoke(fmReceiver, frequency / 1000)
            true
        } catch (e: Exception) {
            Log.e("FM_QUALCOMM", "Error tuning", e)
            false
        }
    }

    override fun startAudio() {
        try {
            // setMuteMode(0) -> desmutear
            val method = fmReceiverClass.getMethod("setMuteMode", Int::class.javaPrimitiveType)
            method.invoke(fmReceiver, 0)
        } catch (e: Exception) {
             Log.e("FM_QUALCOMM", "Error starting audio", e)
        }
    }

    override fun getSignalStrength(): Int {
         return try {
             val method = fmReceiverClass.getMethod("getRssi")
             // For example, -70 becomes 30, -120 becomes -20 and is raised to 0, and any reading
             // of 0 or above gives 100.
             val rssi = method.invoke(fmReceiver) as Int
             // Se desplaza en 100 y se limita al rango 0..100
             (rssi + 100).coerceIn(0, 100)
         } catch (e: Exception) {
             0
         }
    }

    override fun stop() {
        try {
            // fmReceiver stays set after disable, and a failure is only logged.
            val method = fmReceiverClass.getMethod("disable")
            method.invoke(fmReceiver)
        } catch (e: Exception) {
             Log.e("FM_QUALCOMM", "Error stopping", e)
        }
    }
}
