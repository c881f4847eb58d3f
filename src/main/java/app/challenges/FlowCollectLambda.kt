/*
 * Collects a flow as the body of a coroutine taking a CoroutineScope receiver, passing each
 * emitted value to block through a FunctionCollectorAdapter. invoke hands the scope to create,
 * which builds a fresh instance with the same flow and block. Collection starts with this object
 * as continuation after label is set to 1, so when the flow completes after suspending, the resume
 * lands in branch 1, which rethrows any collection failure and otherwise returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.challenges

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda

internal class FlowCollectLambda(
    private val flow: Flow<*>,
    private val block: Function2<Any?, Continuation<Unit>, Any?>,
    completion: Continuation<Any?>?,
) : SuspendLambda(2, completion), Function2<CoroutineScope, Continuation<Unit>, Any?> {

    private var label = 0

    override fun create(
        value: Any?,
        completion: Continuation<*>
    ): Continuation<Unit> {
        // The scope value is dropped; only the completion is carried into the copy.
        return FlowCollectLambda(
            flow,
            block,
            completion as Continuation<Any?>
        )
    }

    override fun invoke(
        p1: CoroutineScope,
        p2: Continuation<Unit>
    ): Any? {
        return (create(p1, p2) as FlowCollectLambda).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(action: Result<Any?>): Any {
        val callback = COROUTINE_SUSPENDED

        when (label) {
            0 -> {
                action.getOrThrow()

                // Collects the flow with this lambda as the continuation
                val collectFlow: suspend () -> Any? = {
                    flow.collect(
                        FunctionCollectorAdapter(
                            function = block
                        )
                    )
                }
                label = 1
                if (collectFlow.startCoroutineUninterceptedOrReturn(this) === callback) {
                    return callback
                }
            }

            1 -> action.getOrThrow()

            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }

        return Unit
    }
}
