/*
 * Builds a deep-link request from the URI and asks the current graph whether any destination
 * matches. On a match it navigates in place with navOptions. Otherwise it fires an ACTION_VIEW
 * intent, where navOptions has no effect.
 */
package app.deeplink

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import analytics.AnalyticsRouter
import androidx.navigation.NavController
import androidx.navigation.NavDeepLinkRequest
import androidx.navigation.NavOptions

/**
 * Opens a deep link: inside the navigation graph when one of its destinations declares it,
 * otherwise with the app that handles the link (a web page in the browser, for example).
 */
class DeeplinkHandler(private val analytics: AnalyticsRouter) {

    fun handle(navController: NavController, uri: Uri, navOptions: NavOptions?) {
        val request = NavDeepLinkRequest.Builder.fromUri(uri).build()
        if (navController.graph.hasDeepLink(request)) {
            navController.navigate(request, navOptions)
            return
        }
        // NEW_TASK is needed because the navigation controller's context need not be an Activity,
        // and starting an activity from another context without this flag throws.
        val intent = Intent(Intent.ACTION_VIEW, uri).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        try {
            navController.context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No app takes the link, so it is dropped and the failure logged.
            analytics.logError("No handler for deeplink $uri", e)
        }
    }
}
