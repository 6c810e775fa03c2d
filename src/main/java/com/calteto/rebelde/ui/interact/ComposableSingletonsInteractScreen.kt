/*
 * Holds two fixed composable slot contents: a grey placeholder text for a message field and the
 * label-plus-icon content for a send button.
 */
package com.calteto.rebelde.ui.interact

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

object ComposableSingletonsInteractScreen {

    val messagePlaceholder: (@Composable () -> Unit) = @Composable {
        Text("Escribe un mensaje...", color = MaterialTheme.colorScheme.onSurfaceVariant)
    }

    /**
     * Runs in a RowScope, so the bold text, an 8 dp gap and the send icon sit left to right, all
     * in black whatever the theme, and the icon with no content description leaves the text as its
     * only label.
     */
    val sendButtonContent: (@Composable RowScope.() -> Unit) = @Composable {
        Text(
            text = "Enviar Mensaje",
            color = Color.Black,
            fontWeight = FontWeight.Bold
        )
        Spacer(modifier = Modifier.width(8.dp))
        Icon(
            imageVector = Icons.Default.Send,
            contentDescription = null,
            tint = Color.Black
        )
    }
}
