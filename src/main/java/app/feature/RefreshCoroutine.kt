/*
 * Suspendable refresh for a WebSearchController. It loads the current web-search state, stamps the
 * controller's last-refresh time, then pushes the state to the controller's state holder. invoke
 * builds a fresh instance for each call and starts it. If the load suspends, a later resume
 * arrives at label 1 carrying the loaded value.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.feature

import app.chat4.WebSearchViewState
import app.state.CoroutineScope
import app.updates.StateUpdate
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.jvm.internal.SuspendLambda

class RefreshCoroutine(val controller: WebSearchController, completion: Continuation<Any?>?) : SuspendLambda(2, completion), Function2<Any?, Any?, Any?> {
    var label: Int = 0

    override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
        return RefreshCoroutine(controller, completion as Continuation<Any?>)
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        return (create(p1 as CoroutineScope, p2 as Continuation<*>) as RefreshCoroutine).invokeSuspend(Result.success(Unit))
    }

    override fun invokeSuspend(result: Result<Any?>): Any? {
        val step = this.label
        val controller = this.controller
        val loaded: Any?
        if (step != 0) {
            if (step != 1) {
                throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
            }
            // A failed load is rethrown here, before the timestamp or the state is touched.
            loaded = result.getOrThrow()
        } else {
            result.getOrThrow()
            // Set before the call so a resume after a suspension skips the load.
            this.label = 1
            loaded = WebSearchController.loadState(controller, this)
            if (loaded === COROUTINE_SUSPENDED) return COROUTINE_SUSPENDED
        }
        val state = loaded as WebSearchViewState

        // Record the refresh time with a compare-and-set loop.
        val lastRefresh = controller.lastRefreshAt
        // The loop retries whenever another writer changed lastRefreshAt between the read and the
        // set, so the stored time is one this loop read over.
        do {
            val current = lastRefresh.value
            controller.clock.javaClass
            val now = System.currentTimeMillis()
        } while (!lastRefresh.compareAndSet(current, now))
        // The state holder is updated only after the timestamp is stored.
        val update = StateUpdate(state, 26)
        controller.stateHolder.update(update)
        return Unit
    }
}
