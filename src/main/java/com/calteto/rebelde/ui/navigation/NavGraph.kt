/*
 * Builds the app's navigation host, which maps each Screen route to its screen composable and
 * always opens on the Live screen. The caller owns the NavHostController, so navigating anywhere
 * means calling it with one of these route strings.
 */
package com.calteto.rebelde.ui.navigation

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import com.calteto.rebelde.ui.about.AboutScreen
import com.calteto.rebelde.ui.ivoox.IVooxScreen
import com.calteto.rebelde.ui.news.NewsScreen
import com.calteto.rebelde.ui.player.LiveScreen
import com.calteto.rebelde.ui.programs.ProgramsScreen

@Composable
fun NavGraph(
  navController: NavHostController,
  modifier: Modifier = Modifier
) {
  // Only the five Screen routes registered below are destinations of this graph, and the host
  // keeps its back stack through the passed controller.
  NavHost(
      navController = navController,
      startDestination = Screen.Live.route,
      modifier = modifier
  ) {
    // Each screen takes no arguments, so its route is just the fixed string from Screen, with no
    // path or query parameters.
    composable(Screen.Live.route) {
      LiveScreen()
    }
    composable(Screen.Programs.route) {
      ProgramsScreen()
    }
    composable(Screen.News.route) {
      NewsScreen()
    }
    composable(Screen.IVoox.route) {
      IVooxScreen()
    }
    composable(Screen.About.route) {
      AboutScreen()
    }
  }
}
