/*
 * Wraps a SettingsViewModel as a one-argument function: each SettingsAction given to invoke goes
 * to the view model's onAction, whatever the selector holds.
 */
package app.chat.ui

import kotlin.Unit
import kotlin.jvm.functions.Function1

@Suppress("UNCHECKED_CAST")
class ForwardFunction1(val target: SettingsViewModel, val selector: Int) : Function1<SettingsAction, Unit> {

    override fun invoke(p1: SettingsAction): Unit {
        when (selector) {
            0 -> target.onAction(p1)
            1 -> target.onAction(p1)
            else -> target.onAction(p1)
        }
    }
}
