package com.calteto.rebelde.radio.chips

/**
 * Common contract for every chip backend: callers always pass hertz, and each implementation
 * converts to whatever unit its driver takes.
 */
interface FmChipController {
    /**
     * Inicializa y abre la conexión con el chip/driver.
     * @return true si se conectó correctamente.
     */
    fun open(): Boolean
    
    /**
     * Sintoniza la frecuencia en Hz.
     * @param frequency Frecuencia en Hz (e.g. 96700000)
     * @return true si la orden fue aceptada.
     */
    fun tune(frequency: Int): Boolean
    
    /**
     * Inicia el audio (desmutea o enruta a speakers si es necesario).
     */
    fun startAudio()
    
    /**
     * Lee la fuerza de la señal (RSSI).
     * @return Entero de 0 a 100 (o escala propia del chip).
     */
    fun getSignalStrength(): Int
    
    /**
     * Detiene el chip y cierra recursos.
     */
    fun stop()
}
