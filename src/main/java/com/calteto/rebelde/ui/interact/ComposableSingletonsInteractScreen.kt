package com.calteto.rebelde.ui.interact

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.filled.Send
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

object ComposableSingletonsInteractScreen {

    /**
     * Held once in this object, so every recomposition reuses the same lambda instance.
     */
    val lambda2099805647: (@Composable () -> Unit) = @Composable {
        Text("Escribe un mensaje...", color = MaterialTheme.colorScheme.onSurfaceVariant)
    }

    /**
     * Label, then an 8 dp gap, then the icon. The icon has no content description because the
     * label already names the action.
     */
    val lambda1027815191: (@Composable RowScope.() -> Unit) = @Composable {
        androidx.compose.material3.Text(
            text = "Enviar Mensaje",
            color = androidx.compose.ui.graphics.Color.Black,
            fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
        )
        androidx.compose.foundation.layout.Spacer(modifier = Modifier.width(8.dp))
        androidx.compose.material3.Icon(
            imageVector = androidx.compose.material.icons.Icons.Default.Send,
            contentDescription = null,
            tint = androidx.compose.ui.graphics.Color.Black
        )
    }
}
