/*
 * Provides one shared single-argument function that ignores its input and always returns null.
 */
package app.navigation9

import kotlin.jvm.internal.Lambda

class NullReturningLambda(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = null

    companion object {
        @JvmField
        val INSTANCE = NullReturningLambda(1)
    }
}
