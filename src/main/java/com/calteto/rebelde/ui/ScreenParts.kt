/*
 * Two small composables shared by the list screens. RefreshHeader puts no container around its
 * parts, so the title row, the optional progress bar and the optional error text are laid out by
 * the caller's own layout, stacking when that is a Column. RemoteImage supplies the artwork on the
 * news and podcast screens.
 */
package com.calteto.rebelde.ui

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import coil.compose.AsyncImage
import com.calteto.rebelde.R

/** The list screens' top: title with the refresh action, then the loading bar and the error. */
@Composable
fun RefreshHeader(title: String, isLoading: Boolean, error: String?, onRefresh: () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        // weight(1f) lets the title take all the width the button leaves, which pushes the button
        // to the end of the row.
        Text(title, style = MaterialTheme.typography.headlineSmall, modifier = Modifier.weight(1f))
        IconButton(onClick = onRefresh) {
            Icon(Icons.Filled.Refresh, contentDescription = "Actualizar")
        }
    }
    // Loading and error are independent, so both can show at once.
    if (isLoading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
    error?.let { Text(it, color = MaterialTheme.colorScheme.error) }
}

/** A remote image, showing R.drawable.placeholder while it loads, when it fails or when there is none. */
@Composable
fun RemoteImage(url: String?, modifier: Modifier) {
    // Crop scales the image to fill the size set by modifier and trims what overflows; the null
    // contentDescription marks it as decorative for accessibility.
    AsyncImage(
        model = url,
        contentDescription = null,
        modifier = modifier,
        placeholder = painterResource(R.drawable.placeholder),
        error = painterResource(R.drawable.placeholder),
        fallback = painterResource(R.drawable.placeholder),
        contentScale = ContentScale.Crop
    )
}
