/*
 * Draws one selectable tab chip for a lazy list: it reads the label at the given index, compares
 * it with the shared selectedTab state, colours the chip from that and writes its label back into
 * the state on click. Selection is held as label text, so two equal labels show as selected
 * together.
 */
package com.calteto.rebelde.ui.interact

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

class InteractScreenItemContent(
    private val items: List<String>,
    private val selectedTab: MutableState<String>
) {

    @Composable
    operator fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        // Reading selectedTab.value here makes this chip recompose whenever another chip changes
        // the selection.
        val isSelected = selectedTab.value == item

        Surface(
            modifier = Modifier.clickable { selectedTab.value = item },
            shape = RoundedCornerShape(20.dp),
            color = if (isSelected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.surface
        ) {
            Text(
                text = item,
                modifier = Modifier.padding(horizontal = 24.dp, vertical = 8.dp),
                color = if (isSelected) MaterialTheme.colorScheme.onPrimary else MaterialTheme.colorScheme.onSurface,
                style = MaterialTheme.typography.bodyMedium.copy(fontWeight = FontWeight.Bold)
            )
        }
    }
}
