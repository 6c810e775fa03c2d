/*
 * Maps the device's current local day and time to the name of the Radio Rebelde show on air, using
 * four fixed weekly schedules held as lists of Program slots. getCurrentProgram picks one list by
 * day of week, converts the time and each slot's bounds to minutes since midnight, and takes the
 * last slot that contains the current minute. The isFM flag only chooses which of the slot's two
 * names is returned, and "Radio Rebelde" is returned when no slot matches. The object holds no
 * mutable state, so calls need no particular order.
 */
package com.calteto.rebelde.util

import java.util.Calendar

object ProgrammingProvider {
    /**
     * One broadcast slot whose start and end are both inclusive. The AM and FM names differ where
     * the two bands carry different shows at the same time; for example, 13:30 to 16:00 is
     * Panorama Deportivo on AM and Visión on FM.
     */
    data class Program(
        val nameAM: String,
        val nameFM: String,
        val startHour: Int,
        val startMinute: Int,
        val endHour: Int,
        val endMinute: Int
    )

    /**
     * Each day's list must stay in start-time order and cover every minute from 0:00 to 23:59,
     * because the lookup returns the last entry whose range contains the current minute.
     */
    private val mondayPrograms = listOf(
        Program("Al Compás de la Noche", "Al Compás de la Noche", 0, 0, 1, 0),
        Program("La Cita", "La Cita", 1, 0, 2, 0),
        Program("A esta hora", "A esta hora", 2, 0, 5, 0),
        Program("Haciendo Radio", "Haciendo Radio", 5, 0, 9, 0),
        Program("Frecuencia Total", "Frecuencia Total", 9, 0, 12, 0),
        Program("Récord", "Récord", 12, 0, 12, 15),
        Program("Hablando claro", "Hablando claro", 12, 15, 12, 30),
        Program("Ventana Rebelde", "Hecho en Cuba", 12, 30, 13, 0),
        Program("Noticiero Nacional de Radio", "Noticiero Nacional de Radio", 13, 0, 13, 30),
        Program("Panorama Deportivo", "Visión", 13, 30, 16, 0),
        Program("Así", "Así", 16, 0, 19, 0),
        Program("Aquí Rebelde", "Aquí Rebelde", 19, 0, 20, 0),
        Program("Deportivamente", "Música viva", 20, 0, 22, 30),
        Program("Estaciones", "Estaciones", 22, 30, 23, 59)
    )

    /**
     * Used for every day the lookup does not name explicitly, which is Tuesday through Friday.
     */
    private val tuesdayToFridayPrograms = listOf(
        Program("Estaciones", "Estaciones", 0, 0, 0, 30),
        Program("Portada Rebelde", "Portada Rebelde", 0, 30, 1, 0),
        Program("Nosotros", "Nosotros", 1, 0, 2, 0),
        Program("A esta hora", "A esta hora", 2, 0, 5, 0),
        Program("Haciendo Radio", "Haciendo Radio", 5, 0, 9, 0),
        Program("Frecuencia Total", "Frecuencia Total", 9, 0, 12, 0),
        Program("Récord", "Récord", 12, 0, 12, 15),
        Program("Hablando claro", "Hablando claro", 12, 15, 12, 30),
        Program("Hecho en Cuba", "Hecho en Cuba", 12, 30, 13, 0),
        Program("Noticiero Nacional de Radio", "Noticiero Nacional de Radio", 13, 0, 13, 30),
        Program("Panorama Deportivo", "Visión", 13, 30, 16, 0),
        Program("Así", "Así", 16, 0, 19, 0),
        Program("Aquí Rebelde", "Aquí Rebelde", 19, 0, 20, 0),
        Program("Deportivamente", "Música viva", 20, 0, 22, 30),
        Program("Estaciones", "Estaciones", 22, 30, 23, 59)
    )

    /**
     * At 19:15 (minute 1155), both Sumario 15 (1140..1155) and Al Sur del Río Bravo (1155..1200)
     * match, and the later entry is returned.
     */
    private val saturdayPrograms = listOf(
        Program("Estaciones", "Estaciones", 0, 0, 0, 30),
        Program("Portada Rebelde", "Portada Rebelde", 0, 30, 1, 0),
        Program("Nosotros", "Nosotros", 1, 0, 2, 0),
        Program("A esta hora", "A esta hora", 2, 0, 5, 0),
        Program("Haciendo Radio", "Haciendo Radio", 5, 0, 9, 0),
        Program("MB Caribe", "MB Caribe", 9, 0, 12, 0),
        Program("Récord", "Récord", 12, 0, 12, 15),
        Program("Pasaje a lo desconocido", "Pasaje a lo desconocido", 12, 15, 13, 0),
        Program("Noticiero Nacional de Radio", "Noticiero Nacional de Radio", 13, 0, 13, 30),
        Program("Panorama Deportivo", "Visión", 13, 30, 16, 0),
        Program("Así", "Así", 16, 0, 19, 0),
        Program("Sumario 15", "Sumario 15", 19, 0, 19, 15),
        Program("Al Sur del Río Bravo", "Al Sur del Río Bravo", 19, 15, 20, 0),
        Program("Música Viva", "Música Viva", 20, 0, 22, 30),
        Program("Todo Música", "Todo Música", 22, 30, 23, 59)
    )

    private val sundayPrograms = listOf(
        Program("Todo Música", "Todo Música", 0, 0, 3, 0),
        Program("Presencia", "Presencia", 3, 0, 6, 0),
        Program("Memorias", "Memorias", 6, 0, 9, 0),
        Program("Rebelde en Rebelde", "Sorpresa", 9, 0, 12, 0),
        Program("La Parranda", "La Parranda", 12, 0, 13, 0),
        Program("Noticiero Dominical", "Noticiero Dominical", 13, 0, 13, 30),
        Program("EnClave", "EnClave", 13, 30, 14, 30),
        Program("Siempre en Domingo", "Siempre en Domingo", 14, 30, 17, 15),
        Program("Acceso Libre", "Acceso Libre", 17, 15, 17, 45),
        Program("Diálogo Diferente", "Diálogo Diferente", 17, 45, 18, 0),
        Program("El Día Posible", "El Día Posible", 18, 0, 19, 0),
        Program("Felicidades", "Felicidades", 19, 0, 20, 0),
        Program("Con la Musa a Cuestas", "Con la Musa a Cuestas", 20, 0, 20, 30),
        Program("Parada de Éxitos", "Parada de Éxitos", 20, 30, 22, 30),
        Program("La Luz en lo Oscuro", "La Luz en lo Oscuro", 22, 30, 23, 59)
    )

    fun getCurrentProgram(isFM: Boolean): String {
        // Reads the clock in the device's default time zone, so the result follows the phone's
        // local time.
        val calendar = Calendar.getInstance()
        val dayOfWeek = calendar.get(Calendar.DAY_OF_WEEK)
        val hour = calendar.get(Calendar.HOUR_OF_DAY)
        val minute = calendar.get(Calendar.MINUTE)
        // Minutes since midnight, in the range 0..1439; 12:20 gives 12 * 60 + 20 = 740.
        val currentTimeInMinutes = hour * 60 + minute

        // Only three days are named here, so Tuesday to Friday all reach the else branch.
        val programs = when (dayOfWeek) {
            Calendar.MONDAY -> mondayPrograms
            Calendar.SATURDAY -> saturdayPrograms
            Calendar.SUNDAY -> sundayPrograms
            else -> tuesdayToFridayPrograms
        }

        // Scans the whole list and keeps only the last match. On Tuesday at 12:20 (740), Récord
        // 720..735 fails and Hablando claro 735..750 matches. No later slot starts before 750, so
        // the result is Hablando claro.
        val current = programs.lastOrNull { program ->
            val startTime = (program.startHour * 60 + program.startMinute)
            val endTime = (program.endHour * 60 + program.endMinute)
            // Both ends are inclusive, so neighbouring programs overlap at the hand-over minute
            // and the later entry, the one starting then, wins. On Monday, 13:30 is minute 810,
            // which gives Panorama Deportivo, not the news (780..810). An end of 23:59 keeps the
            // last minute of the day covered.
            currentTimeInMinutes in startTime..endTime
        }

        // In the lists as they stand, every minute from 0 to 1439 falls in some slot. The fallback
        // is reached only if a list is edited so that it leaves a gap.
        return if (isFM) (current?.nameFM ?: "Radio Rebelde") else (current?.nameAM ?: "Radio Rebelde")
    }
}
