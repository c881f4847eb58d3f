/*
 * A singleton whose toString reads "OnBack" instead of its class name.
 */
package app.screen.session

/**
 * The add friends screen's back action: the view model answers it with NavigateBackEvent.
 */
object ProgressSnapshot : NavigationBase() {
    override fun toString(): String = "OnBack"
}
