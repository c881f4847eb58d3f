/*
 * Turns events from the sources view model into navigation: ProgressSnapshot goes back, and
 * NavigateToWeb hands its link to ActionButton.openLink along with the context and navigator.
 */
package app.messages

import links.ActionButton
import app.navigation.bottomsheet.NavigationActions
import android.content.Context

internal class NavigationEventCollector(
    private val navigator: NavigationActions,
    private val context: Context,
) {

    suspend fun collect(event: MessageSourcesEvent) {
        when (event) {
            ProgressSnapshot ->
                navigator.goBack()

            is NavigateToWeb ->
                ActionButton.openLink(context, navigator, event.link)
        }
    }
}
