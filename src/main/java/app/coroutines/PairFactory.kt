/*
 * Wraps Pair's two-argument constructor as a three-argument function value whose last parameter is
 * a continuation. invoke ignores that continuation and returns the new Pair at once, so it never
 * suspends.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference

class PairFactory(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    AdaptedFunctionReference(arity, owner, name, signature, flags),
    Function3<Any?, Any?, Continuation<Pair<Any?, Any?>>, Any?> {

    override fun invoke(first: Any?, second: Any?, continuation: Continuation<Pair<Any?, Any?>>): Any? = Pair(first, second)

    companion object {
        @JvmField
        val instance = PairFactory(3, Pair::class.java, "<init>", "<init>(Ljava/lang/Object;Ljava/lang/Object;)V", 4)
    }
}
