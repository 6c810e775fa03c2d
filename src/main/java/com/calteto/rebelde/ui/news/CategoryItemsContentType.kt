/*
 * Turns a content-type function on category strings into the index-based form a lazy list asks
 * for.
 */
package com.calteto.rebelde.ui.news

public class CategoryItemsContentType(
  private val contentType: (String) -> Any?,
  private val items: List<String>,
) : Function1<Int, Any?> {
  public override operator fun invoke(index: Int): Any? = contentType.invoke(items[index])}
