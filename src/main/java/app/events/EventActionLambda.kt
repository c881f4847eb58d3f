/*
 * Handles a LambdaEvent as a coroutine body that never suspends. invoke copies itself through
 * create with the event, and invokeSuspend calls action.onSubmitScreen for BESTIE_SUBMIT_LINK and
 * returns Unit. There is no label or resume branch, and any other event throws
 * NoWhenBranchMatchedException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.events

import app.compose.screens.WizardButtonStates
import app.lambda.LambdaEvent
import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class EventActionLambda(
    private val action: WizardButtonStates,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<LambdaEvent, Continuation<Unit>, Any?> {

    private var event: LambdaEvent? = null

    override fun create(
        event: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        val screen = EventActionLambda(action, completion as Continuation<Any?>)
        screen.event = event as LambdaEvent
        return screen
    }

    override fun invoke(
        p1: LambdaEvent,
        p2: Continuation<Unit>
    ): Any? {
        return (create(p1, p2) as EventActionLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(screen: Result<Any?>): Any {
        val event = event

        // Rethrows a failed result before the event is examined.
        screen.getOrThrow()

        return when (event) {
            LambdaEvent.BESTIE_SUBMIT_LINK -> {
                action.onSubmitScreen()
                Unit
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
