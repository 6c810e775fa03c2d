/*
 * Defines the app's destinations as a closed set of objects, each pairing a navigation route with
 * a display title and icon. NavGraph takes its routes from these same objects, so each route
 * string is written only once.
 */
package com.calteto.rebelde.ui.navigation

import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.Article
import androidx.compose.material.icons.filled.Info
import androidx.compose.material.icons.filled.Podcasts
import androidx.compose.material.icons.filled.Radio
import androidx.compose.material.icons.filled.VideoLibrary
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Routes must stay distinct, since NavGraph uses each one as a destination key.
 */
sealed class Screen(val route: String, val title: String, val icon: ImageVector) {
  object Live : Screen("live", "En Vivo", Icons.Default.Radio)
  object Programs : Screen("programs", "Cartelera", Icons.Default.VideoLibrary)
  object News : Screen("news", "Noticias", Icons.AutoMirrored.Filled.Article)
  object IVoox : Screen("ivoox", "Podcasts", Icons.Default.Podcasts)
  object About : Screen("about", "Acerca de", Icons.Default.Info)

  companion object {
    /**
     * Lists four of the five screens, in this order. About is left out, so code that walks items
     * alone skips it, even though NavGraph still registers its route.
     */
    val items = listOf(Live, Programs, News, IVoox)
  }
}
