/*
 * A function of one argument that ignores its input and always returns null; instance shares one
 * copy with arity 1.
 */
package app.chat.items

import kotlin.jvm.internal.Lambda

class NullLambda(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return null
    }

    companion object {
        @JvmField val instance = NullLambda(1)
    }
}
