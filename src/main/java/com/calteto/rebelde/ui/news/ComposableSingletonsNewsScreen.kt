/*
 * Holds two composable lambdas that the news screen can share: a 16 dp white share icon and a gray
 * bottom sheet drag handle.
 */
package com.calteto.rebelde.ui.news

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Share
import androidx.compose.material3.BottomSheetDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

internal object ComposableSingletonsNewsScreen {
    /**
     * Because these are fields of an object, each use reuses the same lambda rather than creating
     * one on every composition.
     */
    internal val shareIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Filled.Share,
            contentDescription = "Share",
            modifier = Modifier.size(16.dp),
            tint = Color.White
        )
    }
    internal val dragHandle: @Composable () -> Unit = {
        BottomSheetDefaults.DragHandle(color = Color.Gray)
    }
}
