package app.chat.ui

import kotlin.Unit
import kotlin.jvm.functions.Function1

/**
 * Every selector forwards the action to the same onAction call, so the value of selector does not
 * change behaviour.
 */
@Suppress("UNCHECKED_CAST")
class ForwardFunction1(val target: SettingsViewModel, val selector: Int) : Function1<AppEvent, Unit> {

    override fun invoke(p1: AppEvent): Unit {
        when (selector) {
            0 -> target.handleAction(p1)
            1 -> target.handleAction(p1)
            else -> target.handleAction(p1)
        }
    }
}
