/*
 * Exposes ProfileScreen as a navigation destination body: profileContent forwards each back stack
 * entry to ProfileScreen, and profile wraps it in a ComposableLambda.
 */
package app.profileview

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry

/**
 * The Profile route's content as the navigation graph registers it (RouteBuilders.screen with
 * Profile::class): the signed-in user's own profile.
 */
object ScreenComposables {
    private val profileContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        ProfileScreen(entry)
    }

    @JvmField
    val profile: ComposableLambda = composableLambdaInstance(1369208131, false, profileContent)
}
