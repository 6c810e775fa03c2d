package com.calteto.rebelde.ui.news

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.remember
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

public class CategoryItemContent(
  private val items: List<String>,
  private val viewModel: NewsViewModel,
  private val uiState: State<NewsUiState>,
) : Function4<LazyItemScope, Int, Composer, Int, Unit> {
  public
      override operator fun invoke(
      scope: LazyItemScope,
      index: Int,
      composer: Composer,
      changed: Int,
  ) {
    var dirty: Int = changed
    // Bits 1-2 record the scope: 4 if changed, 2 if not. They are checked only when the caller
    // left them as zero.
    if (changed and 6 == 0) dirty =
        dirty or if (composer.changed(scope)) 4 else 2
    // Bits 4-5 do the same for the index: 32 if changed, 16 if not.
    if (changed and 48 == 0) dirty = dirty or if (composer.changed(index)) 32 else 16
    // Skips when neither the scope nor the index changed.
    if (!(dirty and 147 == 146 && composer.skipping)) {
      if (isTraceInProgress()) traceEventStart(
          -632812321,
          dirty,
          -1,
          "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:152)"
      )
      val cat = items[index]
      // Reading uiState here recomposes this chip when the selected category changes.
      val selected = uiState.value.selectedCategory == cat
      // The click lambda is kept across recompositions until viewModel or cat changes.
      CategoryChip(cat, selected, remember(viewModel, cat) { { viewModel.selectCategory(cat) } })
      if (isTraceInProgress()) traceEventEnd()
    } else {
      composer.skipToGroupEnd()
    }
  }
}
