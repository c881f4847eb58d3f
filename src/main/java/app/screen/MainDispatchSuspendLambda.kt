/*
 * Tracks one press: it calls onDown after the first down change arrives, keeps reading events
 * until that pointer is no longer held, then calls onUp. receiver must already hold the await
 * scope, which create sets before invoke runs the body.
 */
package app.screen

import kotlin.Unit

class MainDispatchSuspendLambda(
    val owner: GestureOwner,
    y: br.c_2<Any?>?,
) : dr.h_2(2, y), Function2<y1.H_2, br.c_2<Unit>, Any?> {
    override fun create(value: Any?, y: br.c_2<*>): br.c_2<Unit> {
        val dispatch = MainDispatchSuspendLambda(owner, y as br.c_2<Any?>)
        dispatch.receiver = value
        return dispatch
    }
    override fun invoke(p1: y1.H_2, p2: br.c_2<Unit>) = (create(p1, p2) as MainDispatchSuspendLambda)
        .invokeSuspend(Unit)

    /**
     * Filled by create from the first argument. invokeSuspend casts it to y1.H_2, so a null or
     * other value fails there.
     */
    var receiver: Any? = null
    override fun invokeSuspend(value: Any?): Any? {
        rh.l.N(value)
        val awaitScope = (receiver) as y1.H_2
        val down = r0.J1_2.c(awaitScope, false, this, 2) as y1.s_2
        val position = down.c
        owner.onDown()
        // Keep reading events while the first pointer is still pressed
        while (true) {
            val event = awaitScope.a(y1.m.Main, this) as y1.l
            // A change counts as held only when y1.D_2.g accepts its a against the down change's a
            // and its d flag is true. Changes from other pointers are ignored.
            val pressed = (event.a as List<*>).any {
                val change = it as y1.s_2
                y1.D_2.g(change.a, down.a) && change.d
            }
            if (!pressed) break
        }
        this.owner.onUp()
        return Unit
    }
}
