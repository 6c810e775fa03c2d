/*
 * Turns a per-item content-type function into an index-based one by passing items[index] to it.
 */
package com.calteto.rebelde.ui.interact

class InteractScreenItemContentType(
    private val contentType: (Any) -> Any?,
    private val items: List<Any>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
