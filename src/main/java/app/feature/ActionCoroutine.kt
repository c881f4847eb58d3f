/*
 * Runs a stored no-argument action as a suspendable handler for a TriggerEvent. invoke makes a
 * fresh copy bound to the given event and continuation, then runs it straight away.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.feature

import kotlin.coroutines.Continuation
import kotlin.coroutines.jvm.internal.SuspendLambda

class ActionCoroutine(val action: () -> Unit, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var value: Any? = null

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        val cont = ActionCoroutine(action, completion as Continuation<Any?>)
        cont.value = value
        return cont
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // p1 must be a TriggerEvent and p2 a Continuation, or the casts throw.
        return (create(p1 as TriggerEvent, p2 as Continuation<*>) as ActionCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        result.getOrThrow()
        // Any event other than TriggerEvent.instance throws NoWhenBranchMatchedException, so the
        // action runs only for that one value.
        if (value as TriggerEvent != TriggerEvent.instance) {
            throw NoWhenBranchMatchedException()
        }
        action.invoke()
        return Unit
    }
}
