/*
 * Turns each navigation event into one action on the navigator or the callback: going back,
 * passing a message id on, opening the favorites signup modal route, or opening a url through
 * ActionButton.openLink.
 */
package app.favorites

import android.content.Context
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.core.navigation.usersession.FavoritesSignupModal as FavoritesSignupModalRoute
import links.ActionButton

class NavigationEventHandler(
    val navigator: NavigationActions,
    val onConversationSelected: (Long) -> Unit,
    val context: Context,
) {
    operator fun invoke(event: NavigationEvent) {
        when (event) {
            NavigateBackEvent -> {
                navigator.goBack()
            }
            is NavigateToMessage -> {
                // Only the id reaches the callback. What selecting it does is decided by whoever
                // supplied onConversationSelected.
                onConversationSelected(event.messageId)
            }
            ShowUserSessionEvent -> {
                navigator.openRoute(FavoritesSignupModalRoute, null)
            }
            is OpenLinkEvent -> {
                // openLink gets both the context and the navigator along with the url carried by
                // the event.
                ActionButton.openLink(context, navigator, event.url)
            }
        }
    }
}
