/*
 * Draws one poll as a card: the question, then each option as a tappable block with its votes, a
 * whole-number percentage of the total and a bar of the same share, then the closed notice and the
 * total. Voting only reports the option id through onVote; the counts shown always come from the
 * poll passed in.
 */
package com.calteto.rebelde.ui.interact

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Card
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.calteto.rebelde.domain.model.Poll

@Composable
fun PollCard(poll: Poll, onVote: (String) -> Unit) {
    Card(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(poll.question, style = MaterialTheme.typography.titleMedium)
            // The share is guarded against division by zero: with no votes every share is 0, and
            // otherwise, for example, 3 of 12 votes gives 0.25.
            poll.options.forEach { option ->
                val share = if (poll.totalVotes == 0) 0f else option.votes.toFloat() / poll.totalVotes
                // A closed poll still lists its options but ignores taps on them.
                Column(
                    Modifier
                        .fillMaxWidth()
                        .clickable(enabled = !poll.isClosed) { onVote(option.id) }
                        .padding(vertical = 4.dp)
                ) {
                    Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween) {
                        Text(option.text)
                        // The percentage is truncated, not rounded: 1 of 3 votes shows 33%, so
                        // three options at one vote each add up to 99%.
                        Text("${option.votes} votos (${(share * 100).toInt()}%)")
                    }
                    // The bar gets the same share through a lambda and reads it when drawn.
                    LinearProgressIndicator(progress = { share }, modifier = Modifier.fillMaxWidth())
                }
            }
            if (poll.isClosed) Text("Encuesta cerrada", color = MaterialTheme.colorScheme.error)
            Text("Total: ${poll.totalVotes} votos", style = MaterialTheme.typography.bodySmall)
        }
    }
}
