/*
 * Gives a lazy list the key of the poll at an index by calling key on items[index].
 */
package com.calteto.rebelde.ui.interact

import com.calteto.rebelde.domain.model.Poll

class PollsSectionItemKey(
    private val key: (Poll) -> Any?,
    private val items: List<Poll>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return key(items[index])
    }
}
