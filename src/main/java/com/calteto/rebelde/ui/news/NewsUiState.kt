package com.calteto.rebelde.ui.news

import com.calteto.rebelde.domain.model.News

/**
 * Estado de UI para la pantalla de noticias.
 */
data class NewsUiState(
    val newsList: List<News> = emptyList(),
    val filteredNewsList: List<News> = emptyList(),
    val categories: List<String> = emptyList(),
    val selectedCategory: String = "Todas",
    val isLoading: Boolean = false,
    val error: String? = null
)
