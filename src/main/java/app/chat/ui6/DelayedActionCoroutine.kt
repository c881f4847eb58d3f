/*
 * Suspends on the sheet state's b call and then invokes onFinished, resuming through a two-value
 * label.
 */
package app.chat.ui6

import Es.E_2
import Q0.C2_2
import rh.l

// Hides the sheet, then runs the callback.
class DelayedActionCoroutine(
    @JvmField val sheetState: C2_2,
    continuation: br.c_2?,
    @JvmField val onFinished: () -> Unit,
) : dr.i_2(2, continuation), Function2<Any?, Any?, Any?> {

    /**
     * 0 before the first run, and 1 once the sheet call has been started.
     */
    @JvmField
    var label: Int = 0

    /**
     * Copies sheetState and onFinished into a fresh instance with label 0.
     */
    override fun create(value: Any?, completion: br.c_2): br.c_2 {
        return DelayedActionCoroutine(sheetState, completion, onFinished)
    }

    override fun invoke(scope: Any?, completion: Any?): Any? {
        return (create(scope as E_2, completion as br.c_2) as DelayedActionCoroutine).invokeSuspend(Unit)
    }

    /**
     * With label 0, label becomes 1 and, if sheetState.b(this) returns COROUTINE_SUSPENDED, that
     * marker is returned. A later resume with label 1 passes result to l.N and calls onFinished.
     * Any other label throws.
     */
    override fun invokeSuspend(result: Any?): Any? {
        val suspended = cr.a_2.COROUTINE_SUSPENDED
        val state = label
        if (state != 0) {
            if (state != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            l.N(result)
        } else {
            l.N(result)
            label = 1
            if (sheetState.b(this) === suspended) {
                return suspended
            }
        }
        onFinished.invoke()
        return Unit
    }
}
