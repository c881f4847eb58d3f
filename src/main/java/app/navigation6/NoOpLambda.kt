/*
 * Holds one shared one-argument function that ignores its input and returns null.
 */
package app.navigation6

object NoOpLambda : (Any?) -> Any? {
    override fun invoke(it: Any?): Any? = null
}
