/*
 * A zero-argument function object whose shared instance builds a new ComponentState each time it
 * is invoked.
 */
package app.monitor

import components.ComponentState
import kotlin.jvm.internal.Lambda

class ComponentFactory : Lambda<Any>(0), Function0<Any> {
    override fun invoke(): Any = ComponentState()

    companion object {
        @JvmField
        val instance = ComponentFactory()
    }
}
