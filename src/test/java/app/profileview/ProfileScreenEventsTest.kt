/*
 * Checks followProfileEvent, which turns each profile-screen event into one NavigationActions
 * call. An anonymous navigator records the route objects, URIs and session destinations it
 * receives, so the test can compare exactly what each event produced, in order.
 */
package app.profileview

import android.net.Uri
import androidx.navigation.NavOptions
import app.language.NavigateBack
import app.language.NavigateToDorreRel
import app.language.NavigateToSettings
import app.navigation.bottomsheet.NavRoute
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.core.navigation.usersession.DorreRel
import co.landero.luzia.core.navigation.usersession.Settings
import org.junit.Assert.assertEquals
import org.junit.Test

/** The own-profile screen's events: settings opens the Settings route on top, bestie points open DorreRel, back goes back. */
class ProfileScreenEventsTest {
    private val opened = mutableListOf<Any>()
    private val navigator = object : NavigationActions {
        override fun goBack() { opened += "back" }
        override fun openRoute(route: NavRoute, builder: NavOptions?) { opened += route }
        override fun openUri(uri: Uri, builder: NavOptions?) { opened += uri }
        // Records the destination paired with its flag, so the test can see which flag Settings
        // was opened with.
        override fun navigateToSession(destination: co.landero.luzia.core.navigation.usersession.UserSessionRoutes, flag: Boolean) {
            opened += destination to flag
        }
    }

    @Test
    fun settingsOpensOnTopAndBackGoesBack() {
        followProfileEvent(NavigateToSettings, navigator)
        followProfileEvent(NavigateToDorreRel, navigator)
        followProfileEvent(NavigateBack, navigator)
        // Settings arrives through navigateToSession with false, while DorreRel arrives unpaired,
        // through openRoute, as the route object itself.
        assertEquals(listOf(Settings() to false, DorreRel, "back"), opened)
    }
}
