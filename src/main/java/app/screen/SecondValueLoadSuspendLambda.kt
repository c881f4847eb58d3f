/*
 * Coroutine body that stores the result of KeyEventChecks.loadStateValue(source, this) into
 * input.value. invoke copies the lambda through create, keeping input and source, before running
 * it.
 */
package app.screen

import kotlin.Unit

class SecondValueLoadSuspendLambda(
    val input: T0.c0_2<Any?>,
    val source: I0.Z_2,
    y: br.c_2<Any?>?,
) : dr.i_2(2, y), Function2<Es.E_2, br.c_2<Unit>, Any?> {
    override fun create(value: Any?, y: br.c_2<*>) = SecondValueLoadSuspendLambda(
        this.input,
        this.source,
        y as br.c_2<Any?>,
    )
    override fun invoke(p1: Es.E_2, p2: br.c_2<Unit>) = (create(p1, p2) as SecondValueLoadSuspendLambda)
        .invokeSuspend(Unit)

    override fun invokeSuspend(value: Any?): Any? {
        rh.l.N(value)
        this.input.value = KeyEventChecks.loadStateValue(this.source, this)
        return Unit
    }
}
