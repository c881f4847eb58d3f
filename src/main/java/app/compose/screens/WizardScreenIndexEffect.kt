/*
 * Scrolls the wizard list to the current screen and then reports it, as a two-state suspend
 * lambda: label 0 finds the index and starts scrolling, and label 1 resumes after a suspended
 * scroll. For screens [A, B, C] with B current, it scrolls to index 1 and then sends
 * OnScreenLoadedEvent with B's screenName.
 */
package app.compose.screens

import continuations.Resumable
import coroutines.SuspendBlock
import intrinsics.CoroutineMarker
import lazylist.ListScrollState
import lazylist.ListScrolling
import results.ResultChecks

class WizardScreenIndexEffect(
    @JvmField val state: ProfileFillViewState,
    @JvmField val listState: ListScrollState,
    @JvmField val onEvent: Function1<Any?, Any?>,
    continuation: Resumable?
) : SuspendBlock(2, continuation), Function2<Any?, Any?, Any?> {
    @JvmField
    var label = 0

    override fun create(value: Any?, completion: Resumable): Resumable {
        val onEvent = this.onEvent
        return WizardScreenIndexEffect(state, listState, onEvent, completion)
    }

    override fun invoke(o: Any?, o1: Any?): Any? {
        return (create(o, o1 as Resumable) as WizardScreenIndexEffect).invokeSuspend(Unit)
    }

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = CoroutineMarker.COROUTINE_SUSPENDED
        val label = this.label
        val state = this.state
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultChecks.rethrowFailure(result)
        } else {
            ResultChecks.rethrowFailure(result)
            val index = state.screens.indexOf(state.currentScreen)
            // A current screen that is missing from the list gives -1, and the method returns with
            // no scroll and no event.
            if (index <= -1) {
                return Unit
            }
            // The label is set before the call so that a resumed run takes the label-1 path
            // straight to sending the event.
            this.label = 1
            if (ListScrolling.scrollToIndex(listState, index, this) === suspended) {
                return suspended
            }
        }
        onEvent.invoke(OnScreenLoadedEvent(state.currentScreen.screenName))
        return Unit
    }
}
