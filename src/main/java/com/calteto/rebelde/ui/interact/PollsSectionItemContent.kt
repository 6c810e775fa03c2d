/*
 * Shows the poll at a list index as a PollCard whose vote callback sends this poll's id and the
 * chosen option id to the view model.
 */
package com.calteto.rebelde.ui.interact

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import com.calteto.rebelde.domain.model.Poll

class PollsSectionItemContent(
    private val items: List<Poll>,
    private val viewModel: PollsViewModel
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val poll = items[index]
        // Remembered per viewModel and poll, so recomposition reuses one callback until either
        // changes.
        val onVote: (String) -> Unit = remember(viewModel, poll) {
            { optionId ->
                viewModel.vote(poll.id, optionId)
            }
        }
        PollCard(
            poll = poll,
            onVote = onVote
        )
    }
}
