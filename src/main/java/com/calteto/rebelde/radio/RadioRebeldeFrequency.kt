/*
 * Holds fixed station frequencies in hertz, the unit that FmChipController.tune takes, with FM
 * values in the tens of megahertz and AM values in the hundreds of kilohertz.
 */
package com.calteto.rebelde.radio

object RadioRebeldeFrequency {
    const val FM_HAVANA = 96700000    // 96.7 MHz
    const val FM_ALTERNATIVE = 91700000 // 91.7 MHz
    const val AM_DEFAULT = 670000      // 670 kHz

    // Frecuencias AM alternativas (Hz)
    val AM_ALTERNATIVES = listOf(
        530000,
        540000,
        550000,
        560000,
        600000,
        610000,
        620000,
        710000,
        770000,
        1180000,
        1620000
    )
}
