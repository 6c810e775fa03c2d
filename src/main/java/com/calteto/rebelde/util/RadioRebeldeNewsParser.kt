/*
 * Turns an RSS feed stream into News objects. parse reads the whole stream as XML on the IO
 * dispatcher and maps each item element to one News. Helpers reduce the article HTML to plain
 * text, pick an image from the content or the summary, and convert the publication date to epoch
 * milliseconds. Missing fields get defaults instead of causing the item to be skipped.
 */
package com.calteto.rebelde.util

import com.calteto.rebelde.domain.model.News
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.jsoup.Jsoup
import org.jsoup.nodes.Document
import org.jsoup.parser.Parser

object RadioRebeldeNewsParser {

    suspend fun parse(inputStream: InputStream): List<News> = withContext(Dispatchers.IO) {
        // use closes the reader once the full text is read; bufferedReader decodes as UTF-8 by
        // default.
        val content = inputStream.bufferedReader().use { it.readText() }
        val doc: Document = Jsoup.parse(content, "", Parser.xmlParser())
        val items = doc.select("item")

        items.map { item ->
            val title = item.selectFirst("title")?.text().orEmpty()
            val link = item.selectFirst("link")?.text().orEmpty()
            // The selector dc|creator matches the namespaced dc:creator tag. The plain match
            // covers feeds without that prefix, and author stays null when neither tag is present.
            val creator = item.selectFirst("dc|creator")?.text() ?: item.selectFirst("creator")?.text()
            val pubDate = item.selectFirst("pubDate")?.text()
            val guid = item.selectFirst("guid")?.text() ?: link
            val categories = item.select("category").map { it.text() }
            
            // Resumen original
            val rawDescription = item.selectFirst("description")?.text()
            
            // Contenido completo, o el resumen si no existe
            val rawContent = item.selectFirst("content|encoded")?.text() ?: rawDescription.orEmpty()
            
            // This text is the article's HTML markup held as a string, so cleanArticle parses it a
            // second time as HTML.
            val cleanContent = cleanArticle(rawContent)
            val image = extractBestImage(rawContent, rawDescription)

            // Category is the first category element, or General when the item has none.
            News(
                id = guid,
                title = title,
                content = cleanContent,
                imageUrl = image,
                publishedAt = parseDate(pubDate),
                author = creator,
                url = link,
                category = categories.firstOrNull() ?: "General"
            )
        }
    }

    /**
     * Flattens the body to a single line, so paragraph breaks are lost.
     */
    private fun cleanArticle(html: String): String {
        val doc = Jsoup.parse(html)

        // Eliminamos elementos no deseados por etiqueta o clase
        doc.select("script, style, iframe, button, .simplesocialbuttons, .sharedaddy, .jp-relatedposts").remove()

        // Eliminamos los párrafos que contienen "La entrada"
        doc.select("p").filter { p ->
            val text = p.text()
            // The match is case-sensitive and removes the whole paragraph.
            text.contains("La entrada") 
        }.forEach { it.remove() }

        return doc.body().text()
            .replace(Regex("\\s+"), " ")
            .trim()
    }

    private fun extractBestImage(content: String, description: String?): String? {
        return ImageExtractor.fromHtml(content)
            ?: ImageExtractor.fromHtml(description)
    }

    /**
     * Blank or unparseable input yields the current time instead of failing the item.
     */
    private fun parseDate(date: String?): Long {
        if (date.isNullOrBlank()) return System.currentTimeMillis()
        return try {
            // English names let the weekday and month parse whatever the device locale is. A fresh
            // formatter per call means no instance is shared between concurrent parses.
            SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss Z", Locale.ENGLISH)
                .parse(date)?.time ?: System.currentTimeMillis()
        } catch (e: Exception) {
            System.currentTimeMillis()
        }
    }
}
