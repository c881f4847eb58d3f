/*
 * Navigation entry point for the document tool: reads the navigation actions from the composition
 * and renders DocumentToolRoute inside a scope tied to the given back stack entry.
 */
package app.chat.sending

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.navigation.NavBackStackEntry
import app.navigation.bottomsheet.LocalNavigationActions
import backstack.BackStackEntryScope

object DocumentToolScreen {
    @Composable
    operator fun AnimatedContentScope.invoke(navBackStackEntry: NavBackStackEntry) {
        val navigationActions = LocalNavigationActions.current
        BackStackEntryScope(navBackStackEntry) {
            DocumentToolRoute(navigationActions)
        }
    }
}
