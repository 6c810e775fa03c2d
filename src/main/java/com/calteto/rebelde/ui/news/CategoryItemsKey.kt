/*
 * Maps a lazy list index to the key the given function returns for the category at that index.
 */
package com.calteto.rebelde.ui.news

public class CategoryItemsKey(
  private val key: (String) -> Any,
  private val items: List<String>,
) : Function1<Int, Any> {
  public override operator fun invoke(index: Int): Any = key.invoke(items[index])}
