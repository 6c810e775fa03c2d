/*
 * Static About page: fixed Spanish texts stacked in a padded column, with no state and no view
 * model.
 */
package com.calteto.rebelde.ui.about

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun AboutScreen() {
    // Uses the same fillMaxSize, 16 dp padding and 8 dp spacing as the other screens; the long
    // description wraps because no line limit is set.
    Column(Modifier.fillMaxSize().padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text("Radio Rebelde", style = MaterialTheme.typography.headlineMedium)
        Text("La Emisora de la Revolución", style = MaterialTheme.typography.titleMedium)
        Text(
            "Escucha Radio Rebelde en vivo por internet o por la radio analógica AM/FM, " +
                "consulta la cartelera, lee las noticias, oye los podcasts y participa con mensajes y encuestas."
        )
    }
}
