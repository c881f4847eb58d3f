/*
 * Supplies each thread its own java.util.Random, created on that thread's first use, as the impl.
 */
package app.random

import java.util.Random

class PerThreadRandom : RandomBase() {
    override val impl: Random
        get() = randomHolder.get()

    private val randomHolder = object : ThreadLocal<Random>() {
        override fun initialValue(): Random = Random()
    }
}
