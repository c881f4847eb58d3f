/*
 * A stateless singleton function object that takes no arguments and returns true on every call.
 */
package app.ui.snackbar

object AlwaysTrueLambda : () -> Boolean {
    override fun invoke(): Boolean = true
}
