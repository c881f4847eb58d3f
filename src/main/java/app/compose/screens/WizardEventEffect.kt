/*
 * Handles one wizard side effect as a suspend lambda that finishes without suspending: invoke
 * builds a new instance holding the event through create and runs invokeSuspend. DismissEffect
 * calls onDismiss, HideKeyboardEffect hides the keyboard, and ErrorEvent calls onRetry.
 */
package app.compose.screens

import continuations.Resumable
import coroutines.SuspendBlock
import platform.DelegatingKeyboardController
import platform.KeyboardController
import results.ResultChecks

class WizardEventEffect(
    @JvmField val onDismiss: Function0<*>,
    @JvmField val keyboardController: KeyboardController?,
    @JvmField val onRetry: Function0<*>,
    continuation: Resumable?
) : SuspendBlock(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var event: Any? = null

    override fun create(value: Any?, completion: Resumable): Resumable {
        val keyboardController = this.keyboardController
        val onRetry = this.onRetry
        val wizardEventEffect = WizardEventEffect(onDismiss, keyboardController, onRetry, completion)
        wizardEventEffect.event = value
        return wizardEventEffect
    }

    override fun invoke(o1: Any?, o2: Any?): Any? {
        return (create(o1, o2 as Resumable) as WizardEventEffect).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        ResultChecks.rethrowFailure(result)
        val event = this.event
        if (event == DismissEffect) {
            onDismiss.invoke()
        } else if (event == HideKeyboardEffect) {
            val keyboardController = this.keyboardController
            // With no keyboard controller the hide request is ignored; a non-null controller is
            // cast to DelegatingKeyboardController, so any other implementation throws
            // ClassCastException.
            if (keyboardController != null) {
                (keyboardController as DelegatingKeyboardController).hide()
            }
        } else {
            // Any event other than the three objects throws NoWhenBranchMatchedException.
            if (event != ErrorEvent) {
                throw NoWhenBranchMatchedException()
            }
            onRetry.invoke()
        }
        return Unit
    }
}
