/*
 * Asks the screen to open a link from a URL or deeplink button.
 */
package app.ui3

data class NavigateEvent(val link: String) : DynamicToolEvent() {
    override fun toString(): String = "NavigateTo(link=$link)"
}
