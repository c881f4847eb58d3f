/*
 * Adapts a bound function reference to a two-argument call. invoke hands the event to the
 * receiver, which must be a (NavigationEvent) -> Any? function, then ignores the continuation and
 * returns Unit.
 */
package app.navigation4

import coroutine.Continuation2
import kotlin.jvm.internal.FunctionReferenceImpl

class ToolActionDispatcher(
    arity: Int,
    owner: Any?,
    ownerClass: Class<*>?,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, ownerClass, name, signature, flags),
    Function2<NavigationEvent, Continuation2, Any?> {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(event: NavigationEvent, continuation: Continuation2): Any? {
        (receiver as (NavigationEvent) -> Any?).invoke(event)
        return Unit
    }
}
