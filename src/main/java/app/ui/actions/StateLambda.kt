/*
 * Zero-argument lambda that returns the owner's page count. Every index gives the same result.
 */
package app.ui.actions

import kotlin.jvm.internal.Lambda

class StateLambda(val state: OwnerState, val index: Int) : Lambda<Any?>(0), Function0<Any?> {
    override fun invoke(): Any? {
        when (index) {
            0 -> return state.pageCount()
            else -> return state.pageCount()
        }
    }
}
