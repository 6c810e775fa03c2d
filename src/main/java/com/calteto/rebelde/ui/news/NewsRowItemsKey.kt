/*
 * Gives the lazy list a key for each index by passing the row of news at that index to the key
 * function.
 */
package com.calteto.rebelde.ui.news

import com.calteto.rebelde.domain.model.News

public class NewsRowItemsKey(
  private val key: (List<News>) -> Any,
  private val items: List<List<News>>,
) : Function1<Int, Any> {
  public override operator fun invoke(index: Int): Any = key.invoke(items[index])}
