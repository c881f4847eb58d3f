/*
 * Turns a raw value into state: WRAPPER casts it to a mutable map inside MapState, so null fails
 * the cast, while PASS_THROUGH returns it as is.
 */
package app.state4

enum class MapWrapFunction : Function1<Any?, Any?> {
    WRAPPER {
        @Suppress("UNCHECKED_CAST")
        override fun invoke(p1: Any?): Any {
            return MapState(p1 as MutableMap<Any, Any?>)
        }
    },
    PASS_THROUGH {
        override fun invoke(p1: Any?): Any? {
            return p1
        }
    },
}
