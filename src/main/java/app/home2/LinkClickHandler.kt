/*
 * Forwards each clicked URL unchanged to the navigation's onLinkClicked callback.
 */
package app.home2

class LinkClickHandler(
    private val navigation: HomeScreenNavigation
) : (String) -> Unit {
    override fun invoke(url: String) {
        navigation.onLinkClicked(url)
    }
}
