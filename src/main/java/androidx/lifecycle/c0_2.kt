/*
 * Attaches handle b under key a to a state registry and a lifecycle at most once at a time.
 * ON_DESTROY clears the attached flag c and removes the observer.
 */
package androidx.lifecycle

import stateregistry.StateRegistry

class c0_2(
    key: String,
    handle: a0_2
) : z_2, AutoCloseable {

    @JvmField
    var c: Boolean = false

    @JvmField
    val a: String = key

    @JvmField
    val b: a0_2 = handle

    /**
     * Throws if called again before ON_DESTROY.
     */
    fun a(registry: StateRegistry, lifecycle: u_2) {
        if (c) {
            throw IllegalStateException("Already attached to lifecycleOwner")
        }
        c = true
        lifecycle.a(this)
        val provider = b.b.I()
        registry.register(a, provider)
    }

    override fun close() {}

    override fun i(source: B_2, event: s_2) {
        if (event == s_2.ON_DESTROY) {
            c = false
            source.getLifecycle().c(this)
        }
    }
}
