/*
 * Ignores its argument and returns null; instance is a shared one-argument copy.
 */
package chat.poll.ui

import kotlin.jvm.internal.Lambda

class NullLambda(arity: Int) : Lambda<Any?>(arity), Function1<Any?, Any?> {
	override fun invoke(scope: Any?): Any? = null
	
	companion object {
		@JvmField val instance = NullLambda(1)
	}
}
