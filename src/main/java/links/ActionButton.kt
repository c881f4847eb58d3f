/*
 * A stateless holder of one link helper.
 */
package links

import android.content.Context
import android.net.Uri
import app.navigation.bottomsheet.NavigationActions

/** Opens links the user taps in chat content. */
object ActionButton {

    /**
     * Hands the link to the app's navigation: links the navigation graph knows open in the app,
     * any other link opens in the system's browser (see DeeplinkHandler). [context] is the caller's.
     */
    @Suppress("UNUSED_PARAMETER")
    fun openLink(context: Context, navigator: NavigationActions, link: String) {
        // Uri.parse does not check the text, so any string, well formed or not, reaches the
        // navigator as a Uri. The second argument is always null.
        navigator.openUri(Uri.parse(link), null)
    }
}
