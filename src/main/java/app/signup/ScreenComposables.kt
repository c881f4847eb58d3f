/*
 * Wraps the signup screen's content lambda in a composable lambda instance that the navigation
 * graph registers for the Signup route.
 */
package app.signup

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry

/**
 * The Signup route's content as the navigation graph registers it (RouteBuilders.screen with
 * Signup::class): the sign-in landing screen.
 */
object ScreenComposables {
    private val signupContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        SignupScreen(entry)
    }

    @JvmField
    val signup: ComposableLambda = composableLambdaInstance(-1651489221, false, signupContent)
}
