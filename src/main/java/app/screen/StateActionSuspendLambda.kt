/*
 * Maps the StateAction's ordinal to one call on owner. Ordinals 0 to 2 pass this object to g, f or
 * t, ordinal 3 calls v with no argument, and ordinal 4 invokes owner.j.
 */
package app.screen

import kotlin.Unit

class StateActionSuspendLambda(
    val action: StateAction,
    val owner: I0.Z_2,
    y: br.c_2<Any?>?,
) : dr.i_2(2, y), Function2<Es.E_2, br.c_2<Unit>, Any?> {
    override fun create(value: Any?, y: br.c_2<*>) = StateActionSuspendLambda(
        action,
        owner,
        y as br.c_2<Any?>,
    )
    override fun invoke(p1: Es.E_2, p2: br.c_2<Unit>) = (create(p1, p2) as StateActionSuspendLambda)
        .invokeSuspend(Unit)

    override fun invokeSuspend(value: Any?): Any? {
        rh.l.N(value)
        // Ordinals above 4 match no branch and do nothing. For ordinal 4, a null owner.j is
        // skipped.
        when (action.ordinal) {
            0 -> owner.g(this)
            1 -> owner.f(false, this)
            2 -> owner.t(this)
            3 -> owner.v()
            4 -> {
                val callback = owner.j as Function0<Any?>?
                callback?.invoke()
            }
        }
        return Unit
    }
}
