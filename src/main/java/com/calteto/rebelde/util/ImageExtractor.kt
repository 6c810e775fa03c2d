package com.calteto.rebelde.util

import org.jsoup.Jsoup

object ImageExtractor {

    /**
     * Parses an HTML string and extracts the source URL of the first image tag.
     *
     * @param html The HTML content.
     * @return The URL string of the first `<img>` source found, or null if no image is present.
     */
    fun fromHtml(html: String?): String? {
        if (html.isNullOrBlank()) return null
        val doc = Jsoup.parse(html)
        // An img with a blank src counts as no image, so callers never get an empty string.
        return doc.select("img").firstOrNull()?.attr("src")?.takeIf { it.isNotBlank() }
    }
}
