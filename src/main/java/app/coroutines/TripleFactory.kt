/*
 * Wraps Triple's three-argument constructor as a four-argument function value whose last parameter
 * is a continuation. invoke ignores the continuation and returns the new Triple at once, so
 * callers never see a suspension. The shared instance is exposed as a static field.
 */
package app.coroutines

import kotlin.coroutines.Continuation
import kotlin.jvm.internal.AdaptedFunctionReference

class TripleFactory(arity: Int, owner: Class<*>, name: String, signature: String, flags: Int) :
    AdaptedFunctionReference(arity, owner, name, signature, flags),
    Function4<Any?, Any?, Any?, Continuation<Triple<Any?, Any?, Any?>>, Any?> {

    override fun invoke(first: Any?, second: Any?, third: Any?, continuation: Continuation<Triple<Any?, Any?, Any?>>): Any? =
        Triple(first, second, third)

    companion object {
        @JvmField
        val instance = TripleFactory(
            4,
            Triple::class.java,
            "<init>",
            "<init>(Ljava/lang/Object;Ljava/lang/Object;Ljava/lang/Object;)V",
            4
        )
    }
}
