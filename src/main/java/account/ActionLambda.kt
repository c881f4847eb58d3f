/*
 * Bundles many unrelated one-argument functions in one Function1 class, and the id given at
 * construction picks the single branch that invoke runs on every call. Branches return an updated
 * AccountViewState, set flags on navigation option builders, resolve a graph's start node, build a
 * NavControllerViewModel, draw, or just cast their argument and return Unit. Each branch casts p1
 * first, so passing the wrong type throws ClassCastException. Any id not matched, 29 included,
 * falls to the else branch, which sets popUpTo inclusive.
 */
package account

import M1.SemanticsPropertiesKt
import M1.SemanticsPropertyReceiver
import Q0.D2
import V9.ImageConstants
import android.graphics.drawable.Drawable
import co.landero.luzia.core.navigation.usersession.LannoTorCreationRoute
import m1.Color
import m3.CreationExtras
import o1.DrawScope
import x4.AnimBuilder
import x4.NavControllerViewModel
import x4.NavDestination
import x4.NavGraph
import x4.NavOptionsBuilder
import x4.PopUpToBuilder

// Holds several small one-argument lambdas; the id picks which body runs.
class ActionLambda(
    private val id: Int
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when(id) {
            // Integer division truncates toward zero: 20 gives 2 and -9 gives -1, and a non-Int
            // argument throws.
            0 -> ((p1 as Int) / 8)
            // Clears the empty-username error together with loading, and every other field is
            // carried over by copy.
            1 -> {
                (p1 as AccountViewState).copy(
                    loading = false,
                    errorUsernameEmpty = false
                )
            }
            // Ids 2, 4 and 6 produce the same state, as do 3 and 5, so swapping among them changes
            // nothing.
            2 -> {
                (p1 as AccountViewState).copy(
                    loading = false
                )
            }
            3 -> {
                (p1 as AccountViewState).copy(
                    loading = true
                )
            }
            4 -> {
                (p1 as AccountViewState).copy(
                    loading = false
                )
            }
            5 -> {
                (p1 as AccountViewState).copy(
                    loading = true
                )
            }
            6 -> {
                (p1 as AccountViewState).copy(
                    loading = false
                )
            }
            7 -> {
                // Only the String cast can fail here; the value read from ImageConstants is
                // discarded and Unit is returned.
                p1 as String
                ImageConstants.defaultValue
                Unit
            }
            8 -> {
                p1 as String
                ImageConstants.defaultValue
                Unit
            }
            9 -> {
                p1 as String
                ImageConstants.defaultValue
                Unit
            }
            10 -> {
                p1 as Drawable
                Unit
            }
            11 -> {
                val drawScope = p1 as DrawScope
                drawScope.drawCircle(Color.d, 24.0f)
                Unit
            }
            // Ids 12 to 18 only check the argument's type before returning Unit.
            12 -> {
                p1 as String
                Unit
            }
            13 -> {
                p1 as Boolean
                Unit
            }
            14 -> {
                p1 as String
                Unit
            }
            15 -> {
                p1 as String
                Unit
            }
            16 -> {
                p1 as String
                Unit
            }
            17 -> {
                p1 as String
                Unit
            }
            18 -> {
                p1 as Boolean
                Unit
            }
            19 -> {
                val semanticsReceiver = p1 as SemanticsPropertyReceiver
                SemanticsPropertiesKt.e(semanticsReceiver, "")
                Unit
            }
            20 -> {
                val animBuilder = p1 as AnimBuilder
                animBuilder.enter = 0
                animBuilder.exit = 0
                Unit
            }
            21 -> {
                val popUpToBuilder = p1 as PopUpToBuilder
                popUpToBuilder.saveState = true
                Unit
            }
            22 -> {
                p1 as CreationExtras
                // The creation extras are not read, and each call returns a new
                // NavControllerViewModel.
                NavControllerViewModel()
            }
            23 -> {
                val navDestination = p1 as NavDestination
                // A graph yields its node for startDestinationId, and any other destination yields
                // null.
                if (navDestination is NavGraph) {
                    navDestination.findNode(
                        navDestination.startDestinationId
                    )
                } else {
                    null
                }
            }
            24 -> {
                p1 as PopUpToBuilder
                Unit
            }
            25 -> {
                val navOptionsBuilder = p1 as NavOptionsBuilder
                navOptionsBuilder.launchSingleTop = true
                Unit
            }
            26 -> {
                p1 as String
                ImageConstants.defaultValue
                Unit
            }
            27 -> {
                p1 as D2
                // Returns false for every D2 value.
                false
            }
            28 -> {
                val navOptionsBuilder = p1 as NavOptionsBuilder
                // Nested id 29 is the else branch below, so LannoTorCreationRoute is popped
                // inclusively.
                navOptionsBuilder.a(ActionLambda(29), LannoTorCreationRoute)
                Unit
            }
            else -> {
                val popUpToBuilder = p1 as PopUpToBuilder
                // Reached by id 29 from branch 28 and by any id not listed above.
                popUpToBuilder.inclusive = true
                Unit
            }
        }
    }
}
