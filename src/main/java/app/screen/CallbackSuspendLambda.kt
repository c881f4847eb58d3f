/*
 * Builds four callbacks bound to one GestureOwner and hands them, with the scope and this object,
 * to r0.K_2.e. invoke first copies the lambda through create, then runs its body.
 */
package app.screen

import kotlin.Unit

class CallbackSuspendLambda(
    val scope: y1.v_2,
    val owner: GestureOwner,
    y: br.c_2<Any?>?,
) : dr.i_2(2, y), Function2<Es.E_2, br.c_2<Unit>, Any?> {
    override fun create(value: Any?, y: br.c_2<*>) = CallbackSuspendLambda(this.scope, this.owner, y as br.c_2<Any?>)
    override fun invoke(p1: Es.E_2, p2: br.c_2<Unit>) = (create(p1, p2) as CallbackSuspendLambda)
        .invokeSuspend(Unit)

    override fun invokeSuspend(value: Any?): Any? {
        rh.l.N(value)
        // Kind 0 forwards the first argument's offset to onStart, and StopCancelLambda kinds 0 and
        // 1 route to onStop and onCancel respectively.
        val startCallback = PointerEventLambda(this.owner, 0)
        val stopCallback = StopCancelLambda(this.owner, 0)
        val cancelCallback = StopCancelLambda(this.owner, 1)
        val dragCallback = A0.Q_2(this.owner, 5)
        r0.K_2.e(this.scope, startCallback, stopCallback, cancelCallback, dragCallback, this)
        return Unit
    }
}
