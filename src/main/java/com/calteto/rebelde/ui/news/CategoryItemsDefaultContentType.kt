/*
 * Default content type that returns null for every item it is given.
 */
package com.calteto.rebelde.ui.news

public object CategoryItemsDefaultContentType : Function1<Any?, Nothing?> {
  override operator fun invoke(item: Any?): Nothing? = null
}
