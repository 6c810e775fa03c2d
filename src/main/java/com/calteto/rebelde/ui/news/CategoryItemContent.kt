/*
 * Draws the category chip at one lazy list index, marking it selected when the UI state's selected
 * category equals that string.
 */
package com.calteto.rebelde.ui.news

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.remember

public class CategoryItemContent(
  private val items: List<String>,
  private val viewModel: NewsViewModel,
  private val uiState: State<NewsUiState>,
) {
  @Composable
  public operator fun invoke(scope: LazyItemScope, index: Int) {
    val cat = items[index]
    val selected = uiState.value.selectedCategory == cat
    // The click lambda is remembered per view model and category, so recomposition reuses it
    // instead of building a new one.
    CategoryChip(cat, selected, remember(viewModel, cat) { { viewModel.selectCategory(cat) } })
  }
}
