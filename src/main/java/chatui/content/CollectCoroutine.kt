/*
 * Collects a snapshot flow built from the repository state until that collection ends. Each value
 * passes through a ScrollHelperCollector that wraps index and a VisibleItemCollector made from the
 * two durations, the onChange callback and the from/to states. The label field lets a resumed call
 * finish without collecting a second time.
 */
package chatui.content

import app.continuation.Continuation
import app.continuation2.CoroutineSingletons
import coroutine.internal.SuspendLambda
import app.coroutines2.CoroutineScope
import app.result.ResultKt
import app.ui.ScrollHelperCollector
import app.ui7.ChatRepository
import compose.ComposerEmptyValue
import compose.MutableState
import kotlin.Unit

class CollectCoroutine(
    val state: ChatRepository,
    val index: Int,
    val durationA: Long,
    val durationB: Long,
    val onChange: (Any) -> Unit,
    val from: MutableState<*>,
    val to: MutableState<*>,
    completion: Continuation<*>?
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Any?>) -> Any? {
    /**
     * 0 before the first run and 1 once collection has started; any other value makes
     * invokeSuspend throw.
     */
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        CollectCoroutine(state, index, durationA, durationB, onChange, from, to, completion)

    /**
     * Each invoke goes through create, so every launch gets a fresh instance whose label starts at
     * 0.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as CollectCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        when (label) {
            0 -> {
                ResultKt.throwOnFailure(result)
                val helper = ComposerEmptyValue.snapshotFlow(ComposableSlotHelper(state, 0))
                val collector = VisibleItemCollector(durationA, durationB, onChange, from, to)
                // Set before collect so that, if collect suspends, the resume lands in branch 1
                // instead of restarting collection.
                label = 1
                val r2 = helper.collect(ScrollHelperCollector(collector, index, 1), this)
                if (r2 === coroutineSuspended) {
                    return coroutineSuspended
                }
            }
            1 -> ResultKt.throwOnFailure(result)
            else -> throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
        }
        return Unit
    }
}
