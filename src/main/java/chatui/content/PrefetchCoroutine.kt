/*
 * Scrolls the repository's list to index from a coroutine, suspending until
 * ChatRepository.scrollToItem finishes. The label field records that the call has started. A
 * resume then only rethrows any failure and returns Unit.
 */
package chatui.content

import app.continuation.Continuation
import app.continuation2.CoroutineSingletons
import coroutine.internal.SuspendLambda
import app.coroutines2.CoroutineScope
import app.result.ResultKt
import app.ui7.ChatRepository
import kotlin.Unit

class PrefetchCoroutine(
    val state: ChatRepository,
    val index: Int,
    completion: Continuation<*>?
) : SuspendLambda(2, completion), (CoroutineScope, Continuation<Any?>) -> Any? {
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        PrefetchCoroutine(state, index, completion)

    /**
     * Each invoke creates a new instance through create, so label starts at 0 for every launch.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as PrefetchCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            // Set before the call so that a resume after suspension takes the label-1 path instead
            // of scrolling again.
            label = 1
            if (ChatRepository.scrollToItem(state, index, this) == coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return Unit
    }
}
