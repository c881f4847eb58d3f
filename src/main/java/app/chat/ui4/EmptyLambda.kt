package app.chat.ui4

import kotlin.jvm.internal.Lambda

/** Function that ignores its argument and yields null. */
class EmptyLambda(arity: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    /**
     * Shared instance with arity 1.
     */
    companion object {
        @JvmField
        val instance = EmptyLambda(1)
    }

    override fun invoke(p1: Any?): Any? {
        return null
    }
}
