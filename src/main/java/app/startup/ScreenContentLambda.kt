/*
 * Renders launch and navigation content as a composable lambda chosen by mode, with p1 as the
 * Composer and p2 as its changed flags. Mode 0 builds the auth actions with two remembered
 * callbacks and adds the force-update dialog. Mode 1 forwards to t_2.f, and any other mode renders
 * the content of a navigation back stack entry's destination.
 */
package app.startup

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.ComposeNavigator
import auth.AuthActions
import b1.e_2
import c1.g_2
import update.ForceUpdateDialog
import app.navigation.compose.t_2

/**
 * Composable body selected by [mode]; every branch skips its content when the
 * composer reports that nothing changed.
 */
class ScreenContentLambda(
    val mode: Int,
    val firstArg: Any?,
    val secondArg: Any?,
) : (Any?, Any?) -> Any? {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p1 as Composer
                // Skips only when the low two bits of p2 equal 2 and the composer allows skipping:
                // p2 = 2 can skip, while p2 = 3 or 0 always renders.
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    composer.startReplaceGroup(-1565134422)
                    val onAction = firstArg as (Any?) -> Unit
                    val actionChanged = composer.changed(onAction)
                    // Remembering keeps one AuthActionInvoker instance across recompositions; it
                    // is rebuilt only on first composition (Composer.Empty) or when onAction
                    // changes.
                    var firstCallback = composer.rememberedValue()
                    if (actionChanged || firstCallback === Composer.Empty) {
                        firstCallback = AuthActionInvoker(0, onAction)
                        composer.updateRememberedValue(firstCallback)
                    }
                    val onFirst = firstCallback as () -> Unit
                    composer.endReplaceGroup()
                    // A second replace group gives this callback its own remembered slot, so it
                    // never reads the first one's value.
                    composer.startReplaceGroup(-1565132281)
                    val actionChangedAgain = composer.changed(onAction)
                    var secondCallback = composer.rememberedValue()
                    if (actionChangedAgain || secondCallback === Composer.Empty) {
                        secondCallback = AuthActionInvoker(1, onAction)
                        composer.updateRememberedValue(secondCallback)
                    }
                    val onSecond = secondCallback as () -> Unit
                    composer.endReplaceGroup()
                    AuthActions(onFirst, onSecond, composer, 0)
                    // The dialog is drawn after AuthActions, and only while forceUpdateNeeded is
                    // true.
                    if ((secondArg as AuthViewState).forceUpdateNeeded) {
                        ForceUpdateDialog(composer, 0)
                    }
                }
                return Unit
            }
            1 -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val content = secondArg as e_2
                    t_2.f(firstArg as g_2, content, composer, 0)
                }
                return Unit
            }
            else -> {
                val composer = p1 as Composer
                if (((p2 as Number).toInt() and 3) == 2 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val entry = firstArg as NavBackStackEntry
                    val destination = entry.destination
                    // The destination must be a ComposeNavigator.Destination, or this cast throws
                    // ClassCastException.
                    val content = (destination as ComposeNavigator.Destination).content
                    content.invoke(secondArg as AnimatedContentScope, entry, composer, 0)
                }
                return Unit
            }
        }
    }
}
