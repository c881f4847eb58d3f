/*
 * Calls r0.b1_2.b with the scope and a fresh MainDispatchSuspendLambda for the same owner, then
 * returns Unit. create builds a new copy that shares scope and owner.
 */
package app.screen

import kotlin.Unit

class FlowCollectSuspendLambda(
    val scope: y1.v_2,
    val owner: GestureOwner,
    y: br.c_2<Any?>?,
) : dr.i_2(2, y), Function2<Es.E_2, br.c_2<Unit>, Any?> {
    override fun create(value: Any?, y: br.c_2<*>) = FlowCollectSuspendLambda(this.scope, this.owner, y as br.c_2<Any?>)
    override fun invoke(p1: Es.E_2, p2: br.c_2<Unit>) = (create(p1, p2) as FlowCollectSuspendLambda)
        .invokeSuspend(Unit)

    override fun invokeSuspend(value: Any?): Any? {
        rh.l.N(value)
        r0.b1_2.b(this.scope, MainDispatchSuspendLambda(this.owner, null), this)
        return Unit
    }
}
