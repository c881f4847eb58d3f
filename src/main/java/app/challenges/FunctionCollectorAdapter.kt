/*
 * Adapts a raw suspending function into a FlowCollector: emit passes each value to the function
 * with the caller's continuation, so the function itself can suspend emission. equals and hashCode
 * follow the wrapped function, so two adapters over the same function compare equal.
 */
package app.challenges

import kotlinx.coroutines.flow.FlowCollector
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn
import kotlin.jvm.internal.FunctionAdapter

internal class FunctionCollectorAdapter(
    private val function: Function2<Any?, Continuation<Unit>, Any?>,
) : FlowCollector<Any?>, FunctionAdapter {

    override suspend fun emit(value: Any?) = suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        function.invoke(value, continuation)
    }

    override fun equals(other: Any?): Boolean {
        if (other is FlowCollector<*> && other is FunctionAdapter) {
            val delegate = other.functionDelegate
            return function == delegate
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = function

    override fun hashCode(): Int {
        return function.hashCode()
    }
}
