/*
 * Navigation destination content that reads the navigation actions from the composition local,
 * gets MathToolDetailViewModel through Koin, and renders MathToolScreen inside
 * BackStackEntryContent for the given entry.
 */
package app.chat

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.BackStackEntryContent
import app.navigation.bottomsheet.LocalNavigationActions
import org.koin.androidx.compose.koinViewModel

val MathToolScreenContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { backStackEntry ->
    val actions = LocalNavigationActions.current

    val viewModel: MathToolDetailViewModel = koinViewModel()

    BackStackEntryContent(backStackEntry) {
        MathToolScreen(actions, viewModel)
    }
}
