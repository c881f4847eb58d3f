/*
 * Supplies an initial state: a MapState over a fresh insertion-ordered map, or null.
 */
package app.state4

import java.util.LinkedHashMap

enum class EmptyMapSupplier : () -> Any? {
    NEW_MAP {
        override fun invoke(): Any {
            return MapState(LinkedHashMap())
        }
    },
    NULL_SUPPLIER {
        override fun invoke(): Any? {
            return null
        }
    },
}
