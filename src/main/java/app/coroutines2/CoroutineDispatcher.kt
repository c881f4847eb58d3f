/*
 * Base class for dispatchers stored in a coroutine context under the ContinuationInterceptor key.
 * get and minusKey go through the polymorphic helpers, so lookups and removals work with either
 * ContinuationInterceptor or the CoroutineDispatcher companion key. Subclasses supply dispatch.
 * dispatchSafely passes the work to DispatchHelper, and limitedParallelism checks its argument
 * before wrapping this dispatcher in a LimitedDispatcher.
 */
package app.coroutines2

import app.dispatch.DispatchHelper
import app.dispatch.LimitedDispatcher
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.AbstractCoroutineContextKey
import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.getPolymorphicElement
import kotlin.coroutines.minusPolymorphicKey

abstract class CoroutineDispatcher() : AbstractCoroutineContextElement(ContinuationInterceptor), ContinuationInterceptor {
    @OptIn(ExperimentalStdlibApi::class)
    companion object Default : AbstractCoroutineContextKey<ContinuationInterceptor, CoroutineDispatcher>(
        ContinuationInterceptor,
        { it as? CoroutineDispatcher }
    )

    @OptIn(ExperimentalStdlibApi::class)
    final override fun <E : CoroutineContext.Element> get(key: CoroutineContext.Key<E>): E? {
        return getPolymorphicElement(key)
    }

    @OptIn(ExperimentalStdlibApi::class)
    final override fun minusKey(key: CoroutineContext.Key<*>): CoroutineContext {
        return minusPolymorphicKey(key)
    }

    /**
     * Only an UnconfinedDispatcher answers false here, whatever the context.
     */
    open fun isDispatchNeeded(context: CoroutineContext): Boolean = this !is UnconfinedDispatcher

    open fun limitedParallelism(parallelism: Int): CoroutineDispatcher {
        DispatchHelper.checkParallelism(parallelism)
        return LimitedDispatcher(this, parallelism)
    }

    abstract fun dispatch(context: CoroutineContext, block: Runnable)

    open fun dispatchSafely(context: CoroutineContext, block: Runnable) {
        DispatchHelper.dispatch(this, context, block)
    }

    /**
     * Prints the simple class name, then '@' and hexAddress.
     */
    override fun toString(): String = "${this::class.java.simpleName}@$hexAddress"
}
