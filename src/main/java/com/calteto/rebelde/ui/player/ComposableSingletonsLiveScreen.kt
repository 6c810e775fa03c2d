/*
 * Supplies three stateless, parameterless composables for the player screen: a circular channel
 * image and the previous and next skip icons. Callers place and size them through the surrounding
 * layout, and the icons take their tint from the current Material theme.
 */
package com.calteto.rebelde.ui.player

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.SkipNext
import androidx.compose.material.icons.filled.SkipPrevious
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.CircleShape
import com.calteto.rebelde.R

@Composable
fun channelProfileImage() {
    // fillMaxSize makes the image fill whatever space its parent gives it, and Crop with the
    // circle clip fills that area without stretching; the null contentDescription leaves the image
    // unannounced to accessibility services.
    Image(
        painter = painterResource(id = R.drawable.channels4_profile),
        contentDescription = null,
        modifier = Modifier
            .fillMaxSize()
            .clip(CircleShape),
        contentScale = ContentScale.Crop
    )
}

@Composable
fun previousButtonIcon() {
    // Both skip icons share a fixed 32 dp size and onBackground tint, so they match each other.
    Icon(
        imageVector = Icons.Filled.SkipPrevious,
        contentDescription = "Previous",
        modifier = Modifier.size(32.dp),
        tint = MaterialTheme.colorScheme.onBackground
    )
}

@Composable
fun nextButtonIcon() {
    Icon(
        imageVector = Icons.Filled.SkipNext,
        contentDescription = "Next",
        modifier = Modifier.size(32.dp),
        tint = MaterialTheme.colorScheme.onBackground
    )
}
