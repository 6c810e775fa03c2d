/*
 * Downloads the station's schedule page with Jsoup and turns each table inside a WordPress table
 * block into a flat list of Program entries. For each table, the header row's text sets the day
 * label. Each later row becomes one Program only if it has at least two cells, a colon in its
 * first cell and a time range that parses. Times are zero-padded, and the band tags are stripped
 * from the title.
 */
package com.calteto.rebelde.util

import com.calteto.rebelde.domain.model.Program
import org.jsoup.Jsoup

object RadioRebeldeScraper {

    /**
     * As a getter, this reads the system property on every call, so setting "rebelde.programs.url"
     * before fetchPrograms points the scrape at another page.
     */
    private val URL get() = System.getProperty("rebelde.programs.url", "https://www.radiorebelde.cu/programacion/")

    fun fetchPrograms(): List<Program> {

        // get() blocks on the network and throws IOException on failure, and nothing here catches
        // it, so callers must run this off the main thread and handle the error.
        val doc = Jsoup.connect(URL)
            .userAgent("Mozilla/5.0")
            .timeout(15000)
            .get()

        val programs = mutableListOf<Program>()

        val tables = doc.select("figure.wp-block-table table")

        for (table in tables) {

            val rows = table.select("tr")
            if (rows.isEmpty()) continue

            // The day comes from the header row alone, so a program title that names a weekday
            // cannot decide it.
            val titleText = rows[0].text().lowercase()

            val day = extractDay(titleText)

            // Row 0 is the table header
            for (i in 1 until rows.size) {

                val cols = rows[i].select("td")
                if (cols.size < 2) continue

                val timeText = cols[0].text().trim()
                val title = cols[1].text().trim()

                if (!timeText.contains(":")) continue
                // Skips repeated label rows that sit inside the table body.
                if (title.equals("Programa", true) ||
                    title.equals("Horario", true)) continue

                // A row whose time cell holds no range is skipped.
                val (start, end) = parseTime(timeText) ?: continue

                // The id uses the raw start and the raw title, so header "Lunes" with row "6:00 –
                // 8:00 | Noticias (AM)" gives id "Lunes-6:00-Noticias (AM)" but title "Noticias"
                // and startTime "06:00".
                programs.add(
                    Program(
                        id = "$day-$start-$title",
                        title = cleanTitle(title),
                        day = day,
                        startTime = normalizeTime(start),
                        endTime = normalizeTime(end),
                        imageUrl = null,
                        streamUrl = ""
                    )
                )
            }
        }

        return programs
    }

    private fun extractDay(text: String): String {

        // The first match wins, so a header naming both "lunes" and "domingo" gives "Lunes", and
        // "martes" without "viernes" yields "Unknown".
        return when {
            "lunes" in text -> "Lunes"
            "martes" in text && "viernes" in text -> "Martes-Viernes"
            "sábado" in text -> "Sábado"
            "domingo" in text -> "Domingo"
            else -> "Unknown"
        }
    }

    private fun parseTime(text: String): Pair<String, String>? {

        // En and em dashes become hyphens, so the regex needs only one separator.
        val clean = text
            .replace("–", "-")
            .replace("—", "-")
            .trim()

        val regex = Regex("""(\d{1,2}:\d{2})\s*-\s*(\d{1,2}:\d{2})""")

        // find takes the first range anywhere in the text, so "7:00 - 9:00 (repite)" still yields
        // 7:00 and 9:00.
        val match = regex.find(clean)

        return if (match != null) {
            Pair(match.groupValues[1], match.groupValues[2])
        } else {
            null
        }
    }

    private fun normalizeTime(time: String): String {

        val parts = time.split(":")

        // Pads only and never validates, so "6:00" becomes "06:00" and a missing part becomes
        // "00".
        val h = parts.getOrNull(0)?.padStart(2, '0') ?: "00"
        val m = parts.getOrNull(1)?.padStart(2, '0') ?: "00"

        return "$h:$m"
    }

    private fun cleanTitle(title: String): String {

        // Matching is exact and case-sensitive, so "(am)" is left in place.
        return title
            .replace("(AM)", "")
            .replace("(FM)", "")
            .replace("(Onda corta)", "")
            .trim()
    }
}
