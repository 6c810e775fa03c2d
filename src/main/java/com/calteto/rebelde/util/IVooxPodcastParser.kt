/*
 * Reads an RSS-style XML stream with Android's pull parser and turns each item element into a
 * Podcast, in document order. parse walks the events one at a time: a start tag named "item" opens
 * a fresh map, start tags inside it fill that map from their text or attributes, and the matching
 * end tag builds the Podcast and clears the map. stripHtml and parseDate clean the description and
 * date while the Podcast is built. The stream is closed when parsing ends, also when the parser
 * throws.
 */
package com.calteto.rebelde.util

import android.util.Xml
import com.calteto.rebelde.domain.model.Podcast
import org.xmlpull.v1.XmlPullParser
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.UUID

object IVooxPodcastParser {

    fun parse(inputStream: InputStream): List<Podcast> {
        val podcasts = mutableListOf<Podcast>()
        inputStream.use { stream ->
            val parser = Xml.newPullParser()
            // Without namespace processing the names keep their prefix, e.g. "itunes:duration".
            parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false)
            // A null encoding lets the parser detect the encoding from the stream itself.
            parser.setInput(stream, null)

            var eventType = parser.eventType
            // Stays null outside an item, so channel-level tags such as the feed's own title or
            // image are ignored.
            var currentPodcastData: MutableMap<String, String?>? = null

            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Null for text and document events, hence the null check before matching names.
                val tagName = parser.name

                when (eventType) {
                    XmlPullParser.START_TAG -> {
                        if (tagName == "item") {
                            // Al encontrar un nuevo item, creamos un mapa para guardar sus datos.
                            currentPodcastData = mutableMapOf()
                        } else if (currentPodcastData != null && tagName != null) {
                            // Usamos nextText() para obtener directamente el contenido de la etiqueta.
                            when (tagName) {
                                "title" -> currentPodcastData["title"] = parser.nextText()
                                "guid" -> currentPodcastData["guid"] = parser.nextText()
                                "description" -> currentPodcastData["description"] = parser.nextText()
                                "pubDate" -> currentPodcastData["pubDate"] = parser.nextText()
                                "itunes:duration" -> currentPodcastData["duration"] = parser.nextText()
                                // Para los atributos (como href) sí necesitamos getAttributeValue.
                                "itunes:image" -> currentPodcastData["imageUrl"] = parser.getAttributeValue(null, "href")
                                "enclosure" -> currentPodcastData["audioUrl"] = parser.getAttributeValue(null, "url")
                            }
                        }
                    }
                    XmlPullParser.END_TAG -> {
                        // Fallbacks: a missing guid gets a random UUID, so the same item gets a
                        // different id on each parse. A missing title or enclosure URL becomes an
                        // empty string, and a missing image or duration stays null.
                        if (tagName == "item" && currentPodcastData != null) {
                            // Al final de cada item, construimos el objeto Podcast.
                            podcasts.add(
                                Podcast(
                                    id = currentPodcastData["guid"] ?: UUID.randomUUID().toString(),
                                    title = currentPodcastData["title"] ?: "",
                                    description = stripHtml(currentPodcastData["description"] ?: ""),
                                    imageUrl = currentPodcastData["imageUrl"],
                                    publishedAt = parseDate(currentPodcastData["pubDate"]),
                                    audioUrl = currentPodcastData["audioUrl"] ?: "",
                                    duration = currentPodcastData["duration"]
                                )
                            )
                            // Reseteamos para el siguiente item.
                            currentPodcastData = null
                        }
                    }
                }
                // After nextText() the parser sits on that element's END_TAG, so this call moves
                // past it and only the item's own END_TAG reaches the branch above.
                eventType = parser.next()
            }
        }
        return podcasts
    }

    private fun stripHtml(html: String): String {
        // Deletes everything from '<' to the next '>', e.g. "<p>Hola</p> " becomes "Hola".
        return html.replace(Regex("<[^>]*>"), "").trim()
    }

    /**
     * Expects an RFC 822 style date with English day and month names; Locale.ENGLISH keeps this
     * working on devices in other languages. A null, unparseable or rejected date falls back to
     * the current time. A new SimpleDateFormat per call avoids sharing a mutable formatter.
     */
    private fun parseDate(dateString: String?): Long {
        if (dateString == null) return System.currentTimeMillis()
        val format = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
        return try {
            format.parse(dateString)?.time ?: System.currentTimeMillis()
        } catch (e: Exception) {
            System.currentTimeMillis()
        }
    }
}
