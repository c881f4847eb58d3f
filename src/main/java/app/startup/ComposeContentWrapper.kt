/*
 * Packs one of several callbacks into a single two-argument function object, and the mode fixed at
 * construction decides its behaviour. Most modes treat p1 as the Composer and render a composable
 * with the two captured arguments. Mode 6 instead treats p1 and p2 as a personality id and a
 * Boolean, logs analytics and then navigates. The two-argument constructor always builds mode 6,
 * while the four-argument one lets the caller pick any mode. Captured values are typed Any? and
 * cast only inside invoke, so a mismatch shows up as a ClassCastException at call time, not at
 * construction.
 */
package app.startup

import analytics.AnalyticsEvent
import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags
import androidx.lifecycle.B_2
import androidx.work.D_2
import auth.AuthActions
import auth.AuthScreen
import b1.e_2
import c1.g_2
import co.landero.luzia.core.navigation.usersession.UserSessionRoute
import d1.v_2
import effects.ObserveLifecycle
import home.TrackedAction
import home.TrackedSelection
import kotlinx.coroutines.flow.Flow
import navigation.navigateTo
import routing.AppNavigator
import tracking.trackEvent
import app.navigation.compose.o_2
import app.navigation.compose.t_2

/**
 * Shared two-argument callback; [mode] selects which composable or handler runs
 * with the captured [firstArg] and [secondArg].
 */
class ComposeContentWrapper : (Any?, Any?) -> Any? {
    val mode: Int
    val firstArg: Any?
    val secondArg: Any?

    constructor(analytics: AnalyticsRouter, navigator: AppNavigator) {
        // Fixes the carousel-selection branch, so invoke expects a String and a Boolean rather
        // than a Composer.
        mode = 6
        firstArg = analytics
        secondArg = navigator
    }

    constructor(firstArg: Any?, secondArg: Any?, flags: Int, mode: Int) {
        this.mode = mode
        this.firstArg = firstArg
        this.secondArg = secondArg
    }

    /**
     * In the composable modes p2 is not read; the changed mask comes from updateChangedFlags(1),
     * so it does not depend on the caller's flags.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                AuthScreen(firstArg as AuthViewState, secondArg as (Any?) -> Unit, composer, changed)
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                AuthActions(firstArg as () -> Unit, secondArg as () -> Unit, composer, changed)
                return Unit
            }
            2 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                D_2.d(firstArg as Flow<*>, secondArg as (Any?, Any?) -> Any?, composer, changed)
                return Unit
            }
            3 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                ObserveLifecycle(firstArg as B_2, secondArg as () -> Unit, composer, changed)
                return Unit
            }
            4 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                TrackedAction(firstArg as AnalyticsRouter, secondArg as () -> Unit, composer, changed)
                return Unit
            }
            5 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                TrackedSelection(firstArg as AnalyticsRouter, secondArg as (Any?) -> Unit, composer, changed)
                return Unit
            }
            // Example: invoke("abc", true) logs CarouselInteract with Personality abc and
            // CarouselType personalities, then navigates to UserSessionRoute("abc", null, true,
            // 10).
            6 -> {
                // Carousel selection: log the interaction, then open the chosen personality.
                val personalityId = p1 as String
                val flag = p2 as Boolean
                val params = mapOf(
                    AnalyticsParam.Personality to personalityId,
                    AnalyticsParam.CarouselType to "personalities",
                )
                // The event is logged before navigateTo is attempted.
                trackEvent(firstArg as AnalyticsRouter, AnalyticsEvent.CarouselInteract, params, 4)
                val route = UserSessionRoute(personalityId, null, flag, 10)
                navigateTo(secondArg as AppNavigator, route)
                return Unit
            }
            7 -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                o_2.b(firstArg as v_2, secondArg as List<*>, composer, changed)
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                val changed = updateChangedFlags(1)
                val content = secondArg as e_2
                t_2.f(firstArg as g_2, content, composer, changed)
                return Unit
            }
        }
    }
}
