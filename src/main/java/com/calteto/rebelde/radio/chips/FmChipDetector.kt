package com.calteto.rebelde.radio.chips

import android.content.Context
import com.calteto.rebelde.RootChecker
import java.io.File

/**
 * Order matters: the first match wins, so a vendor driver is preferred over the root fallback even
 * on a rooted device.
 */
object FmChipDetector {
    
    /**
     * Detecta el tipo de chip FM disponible en el dispositivo actual.
     * Intenta en orden: Samsung -> Qualcomm -> MediaTek -> Root/Generic.
     */
    fun detect(context: Context): FmChipType {
        // 1. Samsung (Exynos / interno)
        if (hasSamsungFmFeature(context) || isClassAvailable("com.sec.android.fmradio.FMPlayer")) {
            return FmChipType.Exynos
        }

        // 2. Qualcomm
        // Verifica la existencia de librerías específicas de Qualcomm o dispositivos comunes
        if (isClassAvailable("qcom.fmradio.FmReceiver") || 
            isClassAvailable("com.caf.fmradio.FmReceiver") ||
            fileExists("/dev/radio0")) { 
             // The /dev/radio0 node alone selects Qualcomm, so a device with that node never
             // reaches the MediaTek check.
             return FmChipType.Qualcomm
        }

        // 3. MediaTek
        if (isClassAvailable("com.mediatek.fmradio.FmService") ||
            fileExists("/dev/fm")) {
            return FmChipType.MediaTek
        }

        // 4. Fallback: Si es Root -> V4L2 vía JNI (RadioNative)
        if (RootChecker.isRooted()) {
            // Root is checked only after no vendor class or device node matched.
            return FmChipType.V4L2Root
        }

        // 5. Si todo falla
        return FmChipType.Generic
    }

    private fun isClassAvailable(className: String): Boolean {
        return try {
            // Any exception while loading means the class counts as unavailable.
            Class.forName(className)
            true
        } catch (e: Exception) {
            false
        }
    }

    private fun fileExists(path: String): Boolean {
        return try {
            File(path).exists()
        } catch (e: Exception) {
            false
        }
    }

    private fun hasSamsungFmFeature(context: Context): Boolean {
        return try {
            context.packageManager.hasSystemFeature("com.sec.feature.fmradio")
        } catch (e: Exception) {
            false
        }
    }
}
