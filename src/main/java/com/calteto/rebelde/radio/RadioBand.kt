/*
 * Lists the two radio bands, FM and AM.
 */
package com.calteto.rebelde.radio

enum class RadioBand {
    FM,
    AM
}
