/*
 * Gives a poll list an index-based content type: the Poll at items[index] goes to contentType,
 * which may return null.
 */
package com.calteto.rebelde.ui.interact

import com.calteto.rebelde.domain.model.Poll

class PollsSectionItemContentType(
    private val contentType: (Poll) -> Any?,
    private val items: List<Poll>
) : (Int) -> Any? {
    override operator fun invoke(index: Int): Any? {
        return contentType(items[index])
    }
}
