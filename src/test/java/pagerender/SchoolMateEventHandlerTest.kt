/*
 * Builds a new SchoolMateEventHandler for each event, with lambdas that record "confirm" and
 * "dismiss", and a navigator that records only openRoute. It then checks that the callbacks fired
 * in order and that the profile event opened ExternalProfile with the given id.
 */
package pagerender

import android.net.Uri
import androidx.navigation.NavOptions
import app.navigation.bottomsheet.NavRoute
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.core.navigation.usersession.ExternalProfile
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import org.junit.Assert.assertEquals
import org.junit.Test

class SchoolMateEventHandlerTest {

    private val opened = mutableListOf<NavRoute>()
    private val calls = mutableListOf<String>()
    /**
     * Every method except openRoute is a no-op, so any other navigation would go unseen here.
     */
    private val navigator = object : NavigationActions {
        override fun goBack() {}
        override fun openRoute(route: NavRoute, builder: NavOptions?) { opened += route }
        override fun openUri(uri: Uri, builder: NavOptions?) {}
        override fun navigateToSession(destination: UserSessionRoutes, flag: Boolean) {}
    }

    private fun handle(event: RenderBase) =
        SchoolMateEventHandler(event, { calls += "confirm" }, navigator, { calls += "dismiss" }).handle()

    @Test
    fun eachEventReachesItsCallbackOrOpensTheSchoolmatesProfile() {
        handle(ConfirmEvent)
        handle(OnNavigateToSchoolMateProfile("user-7"))
        handle(DismissEvent)

        assertEquals(listOf("confirm", "dismiss"), calls)
        assertEquals(listOf<NavRoute>(ExternalProfile("user-7")), opened)
    }
}
