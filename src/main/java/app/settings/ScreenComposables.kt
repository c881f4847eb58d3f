/*
 * Exposes SettingsScreen as a navigation destination body: settingsContent forwards each back
 * stack entry to SettingsScreen, and settings wraps it in a ComposableLambda.
 */
package app.settings

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry

/**
 * The settings route's content as the navigation graph registers it (RouteBuilders.screen with
 * the Settings route): the settings screen of the entry.
 */
object ScreenComposables {
    private val settingsContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        SettingsScreen(entry)
    }

    @JvmField
    val settings: ComposableLambda = composableLambdaInstance(-1004513716, false, settingsContent)
}
