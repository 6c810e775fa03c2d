package com.calteto.rebelde.ui.news

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.calteto.rebelde.domain.model.News
import com.calteto.rebelde.domain.usecase.GetNewsUseCase
import com.calteto.rebelde.domain.usecase.RefreshNewsUseCase
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * ViewModel para la pantalla de noticias.
 * Gestiona el estado de la UI y filtrado por categoría.
 */
@HiltViewModel
class NewsViewModel @Inject constructor(
    private val getNewsUseCase: GetNewsUseCase,
    private val refreshNewsUseCase: RefreshNewsUseCase
) : ViewModel() {

    private val _uiState = MutableStateFlow(NewsUiState())
    val uiState: StateFlow<NewsUiState> = _uiState.asStateFlow()

    /**
     * Observing starts first because refreshNews never writes the list; refreshed data reaches the
     * UI only through the flow.
     */
    init {
        observeNews()
        refreshNews()
    }

    /**
     * Observa las noticias y actualiza el estado de la UI.
     */
    private fun observeNews() {
        viewModelScope.launch {
            getNewsUseCase().collect { newsList ->
                // Extraer categorías únicas
                val categories = listOf("Todas") + newsList
                    .map { it.category }
                    .distinct()
                    .sorted()

                // Reuses the current selectedCategory so a new emission keeps the chosen filter;
                // if that category is gone, filteredNewsList is empty.
                _uiState.update { currentState ->
                    currentState.copy(
                        newsList = newsList,
                        categories = categories,
                        filteredNewsList = filterNews(newsList, currentState.selectedCategory)
                    )
                }
            }
        }
    }

    /**
     * Selecciona una categoría y filtra las noticias.
     */
    fun selectCategory(category: String) {
        _uiState.update { currentState ->
            currentState.copy(
                selectedCategory = category,
                filteredNewsList = filterNews(currentState.newsList, category)
            )
        }
    }

    /**
     * Filtra noticias por categoría.
     */
    private fun filterNews(newsList: List<News>, category: String): List<News> {
        // Sorts newest first before filtering, so both branches share the same order; newsList
        // itself keeps the source order.
        val sortedList = newsList.sortedByDescending { it.publishedAt }
        
        return if (category == "Todas") {
            sortedList
        } else {
            sortedList.filter { it.category == category }
        }
    }

    /**
     * Refresca las noticias.
     */
    fun refreshNews() {
        viewModelScope.launch {
            // Clears the previous error; a failure whose message is null shows by its own name.
            _uiState.update { it.copy(isLoading = true, error = null) }
            try {
                refreshNewsUseCase()
            } catch (e: Exception) {
                _uiState.update {
                    it.copy(
                        isLoading = false,
                        error = e.message ?: e.toString()
                    )
                }
            } finally {
                // Runs on success and failure alike, so isLoading always ends false; it copies
                // only isLoading, so an error set in catch survives.
                _uiState.update { it.copy(isLoading = false) }
            }
        }
    }
}
