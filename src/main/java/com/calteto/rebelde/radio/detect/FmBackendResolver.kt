/*
 * Picks one FM backend by running checks in a fixed priority order and returning the first that
 * passes, or NONE if none pass. The two vendor class lookups come first, then the chipset test
 * combined with either detector probe, then the generic library scan.
 */
package com.calteto.rebelde.radio.detect

object FmBackendResolver {

    sealed class FmBackend {
        object QUALCOMM : FmBackend()
        object MEDIATEK : FmBackend()
        object EXYNOS : FmBackend()
        object GENERIC_NATIVE : FmBackend()
        object NONE : FmBackend()
    }

    fun resolve(): FmBackend {
        return when {
            // Any exception thrown while loading the class, including class-not-found, counts as
            // absent.
            try {
                Class.forName("com.qualcomm.qti.fmradio.FmReceiver")
                true
            } catch (e: Exception) {
                false
            } -> FmBackend.QUALCOMM

            try {
                Class.forName("com.mediatek.fmradio.FmRadioNative")
                true
            } catch (e: Exception) {
                false
            } -> FmBackend.MEDIATEK

            ExynosFmDetector.isExynosDevice() &&
                    (ExynosFmDetector.hasSamsungFm() || ExynosFmDetector.hasNativeSamsungFmLib()) -> FmBackend.EXYNOS

            FmSoLibraryDetector.isFmNativeAvailable() -> FmBackend.GENERIC_NATIVE

            else -> FmBackend.NONE
        }
    }
}
