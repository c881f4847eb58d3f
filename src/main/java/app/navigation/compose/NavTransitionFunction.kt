/*
 * Serves three roles chosen by kind, casting its untyped constructor fields differently for each.
 * Kind 0 resolves a NavHost enter transition. It calls the navigator function when a pop is under
 * way, and fallback otherwise. Kind 1 resolves the exit transition and prefers one defined on the
 * initial destination's hierarchy. It falls back to the same two functions only when none is
 * found. Any other kind treats the argument as a NavGraphBuilder and registers the app's
 * destination groups, with the fields reused as activity, E_2 and drawer callbacks.
 */
package app.navigation.compose

import android.app.Activity
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavDestination.Companion.hierarchy
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.ComposeNavigator
import app.navigation.graph.NavGraphDestinations
import x4.E_2

/**
 * Resolves a NavHost enter or exit transition, or registers the app's destinations, depending on [kind].
 */
class NavTransitionFunction(
    private val state: Any,
    private val navigator: Any,
    private val fallback: Function<*>,
    private val inProgress: Any,
    private val kind: Int,
): Function1<Any?, Any> {
    public override fun invoke(entry: Any?): Any {
        when (kind) {
            0 -> run {
                val r = entry as AnimatedContentTransitionScope<NavBackStackEntry>
                val cfg = r.targetState.destination as ComposeNavigator.Destination

                // Either the navigator's isPop state or the caller's inProgress flag is enough to
                // choose the pop branch.
                return if ((state as ComposeNavigator).isPop.value || (inProgress as MutableState<Boolean>).value) {
                    for (e in cfg.hierarchy) {
                        // No destination in the hierarchy supplies its own pop enter transition
                    }
                    (navigator as Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition>)(r)
                } else {
                    for (e in cfg.hierarchy) {
                        // No destination in the hierarchy supplies its own enter transition
                    }
                    (fallback as Function1<AnimatedContentTransitionScope<NavBackStackEntry>, EnterTransition>)(r)
                }
            }
            1 -> run {
                val r = entry as AnimatedContentTransitionScope<NavBackStackEntry>
                val cfg = r.initialState.destination as ComposeNavigator.Destination

                return if ((state as ComposeNavigator).isPop.value || (inProgress as MutableState<Boolean>).value) {
                    var result: ExitTransition? = null
                    // hierarchy starts at the destination itself and walks up through its parent
                    // graphs. Parents that are not ComposeNavigator.Destination, such as graphs,
                    // yield null here.
                    for (e in cfg.hierarchy) {
                        val r2 = when (e) {
                            is ComposeNavigator.Destination -> e.popExitTransition?.invoke(r)
                            else -> null
                        }
                        // Breaking on the first non-null result means the nearest destination's
                        // transition wins over any ancestor's.
                        if (r2 != null) {
                            result = r2
                            break
                        }
                    }
                    (result ?: (navigator as Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition>)(r))
                } else {
                    var result: ExitTransition? = null
                    for (e in cfg.hierarchy) {
                        val r2 = when (e) {
                            is ComposeNavigator.Destination -> e.exitTransition?.invoke(r)
                            else -> null
                        }
                        if (r2 != null) {
                            result = r2
                            break
                        }
                    }
                    (result ?: (fallback as Function1<AnimatedContentTransitionScope<NavBackStackEntry>, ExitTransition>)(r))
                }
            }

            else -> run {
                // In this branch the fields mean something else entirely. A mismatched kind and
                // field pairing throws ClassCastException only at the moment this is invoked.
                val receiver = entry as NavGraphBuilder
                val w = state as Activity
                val e = navigator as E_2
                val drawerShouldBeOpened = fallback as Function0<Boolean>
                NavGraphDestinations.addActivityDestinations(receiver, w, e, drawerShouldBeOpened)
                val openDrawer = inProgress as Function0<Unit>
                // The same drawer predicate and openDrawer callback are shared by both
                // drawer-related destination groups.
                NavGraphDestinations.addDrawerDestinations(receiver, drawerShouldBeOpened, openDrawer)
                NavGraphDestinations.addControllerDestinations(receiver, e)
                NavGraphDestinations.addNestedDestinations(receiver, e)
                NavGraphDestinations.addDrawerMenuDestinations(receiver, drawerShouldBeOpened, openDrawer)
                return Unit
            }
        }
    }
}
