/*
 * Turns a content-type function on rows of news into the index-based form a lazy list uses. An
 * index outside items throws.
 */
package com.calteto.rebelde.ui.news

import com.calteto.rebelde.domain.model.News

public class NewsRowItemsContentType(
  private val contentType: (List<News>) -> Any?,
  private val items: List<List<News>>,
) : Function1<Int, Any?> {
  public override operator fun invoke(index: Int): Any? = contentType.invoke(items[index])}
