/*
 * Holds the suspended state of MessageShareUseCase.sendMessage between resumptions: the step
 * label, the last result, and the values saved across suspension points. On resume it stores the
 * result, sets the label's sign bit, and calls sendMessage again with itself as the continuation.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.sync

import kotlin.coroutines.jvm.internal.ContinuationImpl
import kotlin.jvm.internal.Ref

internal class ResumeState(
    private val outer: MessageShareUseCase,
    completion: ContinuationImpl?,
) : ContinuationImpl(completion) {
    var label: Int = 0
    var flag: Ref.BooleanRef? = null
    var result: Result<Any?> = Result.success(null)
    var channel: Yl.b_2? = null
    var owner: MessageShareUseCase? = null
    var userId: String? = null
    var iterator: Iterator<*>? = null
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        // The low bits keep the step, so label 1 becomes Int.MIN_VALUE or 1.
        this.label = this.label or Int.MIN_VALUE
        return (outer::sendMessage as (Any?, Any?, Any?, Any?) -> Any?)(null, null, null, this)
    }
}
