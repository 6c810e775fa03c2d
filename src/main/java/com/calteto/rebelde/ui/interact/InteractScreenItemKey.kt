/*
 * Maps a list index to the key of that item via items[index].
 */
package com.calteto.rebelde.ui.interact

class InteractScreenItemKey(
    private val key: (Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    override operator fun invoke(index: Int): Any {
        return key(items[index])
    }
}
