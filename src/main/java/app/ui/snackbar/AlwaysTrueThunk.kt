/*
 * A stateless singleton function that takes no arguments and returns true each time it is invoked.
 */
package app.ui.snackbar

object AlwaysTrueThunk : () -> Boolean {
    override fun invoke(): Boolean = true
}
