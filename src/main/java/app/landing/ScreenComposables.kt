/*
 * Keeps the landing route's screen as a prebuilt composable lambda: the entry that navigation
 * hands over goes to UserSessionDestination's Content, called inside that destination's scope.
 */
package app.landing

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.navigation.NavBackStackEntry

/**
 * The landing route's content as the navigation graph registers it (RouteBuilders.screen with
 * Landing::class): the landing screen of the entry's Landing route.
 */
object ScreenComposables {
    private val landingContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { entry ->
        with(UserSessionDestination) { Content(entry) }
    }

    /**
     * JvmField makes landing a plain static field of the object, so Java callers read it without a
     * getter.
     */
    @JvmField
    val landing: ComposableLambda = composableLambdaInstance(-1615294302, false, landingContent)
}
