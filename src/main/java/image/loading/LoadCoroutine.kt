/*
 * Loads images for a ChatViewModel2 by watching a snapshot flow built from MultiTaskLambda(model,
 * 7). mapLatest turns each emission into a loading state with ResultCoroutine, and
 * FunctionAdapterRef(model, 1) collects the states. The ResultCoroutine given here has no
 * completion and acts as a template, because each invocation goes through its create to get a
 * fresh instance.
 */
package image.loading

import app.continuation.Continuation
import app.continuation2.CoroutineSingletons
import coroutine.internal.SuspendLambda
import app.coroutines2.CoroutineScope
import app.continuation3.FlowBuilders
import app.lambdas.wrappers.MultiTaskLambda
import app.result.ResultKt
import app.ui.FunctionAdapterRef
import compose.ComposerEmptyValue
import kotlin.Unit

class LoadCoroutine(val model: ChatViewModel2, completion: Continuation<*>?) :
    SuspendLambda(2, completion), (CoroutineScope, Continuation<Any?>) -> Any? {
    var label = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> =
        LoadCoroutine(model, completion)

    override fun invoke(scope: CoroutineScope, completion: Continuation<Any?>): Any? =
        (create(scope, completion) as LoadCoroutine).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val coroutineSuspended = CoroutineSingletons.COROUTINE_SUSPENDED
        if (label != 0) {
            if (label != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            ResultKt.throwOnFailure(result)
        } else {
            ResultKt.throwOnFailure(result)
            val imageLoader: ChatViewModel2 = model
            val flow = FlowBuilders.mapLatest(
                ComposerEmptyValue.snapshotFlow(MultiTaskLambda(imageLoader, 7)),
                ResultCoroutine(imageLoader, null)
            )
            val function2 = FunctionAdapterRef(imageLoader, 1)
            // Set before collect so that a resume after suspension only rethrows failures and
            // returns Unit instead of collecting again.
            label = 1
            if (flow.collect(function2, this) === coroutineSuspended) {
                return coroutineSuspended
            }
        }
        return Unit
    }
}
