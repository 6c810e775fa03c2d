/*
 * Builds the whole UI in Compose inside one Material theme. A remembered NavController drives
 * NavGraph in the scaffold body, and the top and bottom bars navigate through that same
 * controller. The bottom bar highlights the item whose route matches the current back stack entry.
 */
package com.calteto.rebelde

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavGraph.Companion.findStartDestination
import androidx.navigation.compose.currentBackStackEntryAsState
import androidx.navigation.compose.rememberNavController
import com.calteto.rebelde.ui.navigation.NavGraph
import com.calteto.rebelde.ui.navigation.Screen
import dagger.hilt.android.AndroidEntryPoint

/**
 * The single activity: a top bar with the About action, the bottom bar of Screen.items and NavGraph
 * between them.
 */
@AndroidEntryPoint
class MainActivity : Hilt_MainActivity() {

    @OptIn(ExperimentalMaterial3Api::class)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContent {
            MaterialTheme {
                val navController = rememberNavController()
                // Collected as state, so the scaffold recomposes on every navigation and the
                // highlighted item follows the back stack.
                val backStackEntry by navController.currentBackStackEntryAsState()
                // This is null until a destination is shown, and then no item matches, so none is
                // selected.
                val currentRoute = backStackEntry?.destination?.route
                // The content lambda's padding keeps NavGraph clear of both bars. The About action
                // pushes its route on top of the current entry without the bottom bar's options,
                // so back returns to the screen it was opened from.
                Scaffold(
                    topBar = {
                        TopAppBar(
                            title = { Text(stringResource(R.string.app_name)) },
                            actions = {
                                IconButton(onClick = { navController.navigate(Screen.About.route) }) {
                                    // The description reuses Screen.About.title, while the bottom
                                    // bar icons pass null because their label text already names
                                    // them.
                                    Icon(Screen.About.icon, contentDescription = Screen.About.title)
                                }
                            }
                        )
                    },
                    bottomBar = {
                        NavigationBar {
                            // One NavigationBarItem per entry, in the order of Screen.items;
                            // selection is a plain route string comparison.
                            Screen.items.forEach { screen ->
                                NavigationBarItem(
                                    selected = currentRoute == screen.route,
                                    onClick = {
                                        navController.navigate(screen.route) {
                                            // Pops everything above the start destination and
                                            // saves the popped state, so switching tabs never
                                            // piles up entries. For example, start, A, A's detail
                                            // becomes start, B after tapping B.
                                            popUpTo(navController.graph.findStartDestination().id) { saveState = true }
                                            // Reselecting the tab already on top reuses that entry
                                            // instead of stacking a copy.
                                            launchSingleTop = true
                                            // Tapping A again after the example above brings back
                                            // A and its detail from the saved state.
                                            restoreState = true
                                        }
                                    },
                                    icon = { Icon(screen.icon, contentDescription = null) },
                                    label = { Text(screen.title) }
                                )
                            }
                        }
                    }
                ) { padding ->
                    NavGraph(navController, Modifier.padding(padding))
                }
            }
        }
    }
}
