/*
 * Provides two shared one-argument functions: kind 0 only checks that its argument is a
 * SingletonState and returns Unit, and kind 1 returns its argument typed as LoadingState.
 */
package image.loading

import app.lambdas.wrappers.SingletonState
import kotlin.Unit
import kotlin.jvm.internal.Lambda

class SingletonLambda(arity: Int, val kind: Int) : Lambda<Any?>(arity), (Any?) -> Any? {
    override fun invoke(singletonState: Any?): Any? {
        when (kind) {
            // A null or any other type fails the cast and throws.
            0 -> {
                singletonState as SingletonState
                return Unit
            }
            else -> return singletonState as LoadingState
        }
    }

    companion object {
        @JvmField
        val CAST_TO_SINGLETON_STATE: SingletonLambda = SingletonLambda(1, 0)

        @JvmField
        val CAST_TO_LOADING_STATE: SingletonLambda = SingletonLambda(1, 1)
    }
}
