/*
 * Coroutine body that assigns KeyEventChecks.loadValue(source, this) to input.value. invoke copies
 * the lambda through create, keeping input and source, then runs the body once.
 */
package app.screen

import kotlin.Unit

class ValueLoadSuspendLambda(
    val input: T0.c0_2<Any?>,
    val source: L0.i0_2,
    y: br.c_2<Any?>?,
) : dr.i_2(2, y), Function2<Es.E_2, br.c_2<Unit>, Any?> {
    override fun create(value: Any?, y: br.c_2<*>) = ValueLoadSuspendLambda(
        this.input,
        this.source,
        y as br.c_2<Any?>,
    )
    override fun invoke(p1: Es.E_2, p2: br.c_2<Unit>) = (create(p1, p2) as ValueLoadSuspendLambda)
        .invokeSuspend(Unit)

    override fun invokeSuspend(value: Any?): Any? {
        rh.l.N(value)
        this.input.value = KeyEventChecks.loadValue(this.source, this)
        return Unit
    }
}
