/*
 * A one-argument suspend lambda: each invoke builds a fresh instance and runs it. The first run
 * moves focusOwner.b into controller.c, replays flags from a V0_2 previous value onto the new
 * owner, then suspends on focusOwner.a.c with a q0_2 callback. label records the resume point: 0
 * starts, 1 finishes after resumption, and any other value throws.
 */
package app.ui

import C4.Q0_2
import C4.V0_2
import C4.q0_2

class FocusStateSuspendLambda(
    @JvmField val controller: D4.c_2,
    @JvmField val focusOwner: Q0_2,
    continuation: br.c_2<Any?>?,
) : dr.i_2(1, continuation), Function1<Any?, Any?> {
    @JvmField
    var label = 0

    @Suppress("UNCHECKED_CAST")
    override fun create(continuation: br.c_2<*>): br.c_2<Unit> =
        FocusStateSuspendLambda(controller, focusOwner, continuation as br.c_2<Any?>)

    override fun invoke(p: Any?): Any? =
        (create(p as br.c_2<*>) as FocusStateSuspendLambda).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        if (label == 0) {
            rh.l.N(result)
            val nextOwner = focusOwner.b
            val prev = controller.c
            controller.c = nextOwner
            // prev.a triggers e() and prev.b triggers q() on the new owner.
            if (prev is V0_2) {
                if (prev.a) nextOwner.e()
                if (prev.b) nextOwner.q()
            }
            val product = q0_2(1, controller, focusOwner)
            label = 1
            if (focusOwner.a.c(product, this) == cr.a_2.COROUTINE_SUSPENDED) return cr.a_2.COROUTINE_SUSPENDED
        } else if (label == 1) {
            rh.l.N(result)
        } else {
            throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
