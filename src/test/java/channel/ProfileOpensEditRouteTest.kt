/*
 * Sends the Profile view model's edit actions straight to it and checks that the host's nav
 * controller reaches the matching route for each one. The view model comes from the back-stack
 * entry that is current after setup, so every action goes to the instance that entry's screen
 * observes. After each check the route is popped, so the next action starts again from that entry.
 * The main looper is idled after every action and pop, so navigation has run before the
 * destination is read.
 */
package channel

import android.os.Looper
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hasRoute
import app.language.OnEditProfileClick
import app.language.OnProfileImageClick
import app.language.ProfileViewModel
import app.language.RetryAction
import co.landero.luzia.core.navigation.usersession.Signup
import co.landero.luzia.core.navigation.usersession.ProfileEdit
import co.landero.luzia.core.navigation.usersession.ProfileEditItem
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The Profile screen follows its view model's edit events: edit profile, the picture's edit item and a guest's sign-up. */
@RunWith(RobolectricTestRunner::class)
@Config(application = RouteTestApp::class, sdk = [35])
class ProfileOpensEditRouteTest {
    @get:Rule
    val settings = RouteTestSettings()

    @Test
    fun profileEventsOpenTheirRoutes() {
        val activity = Robolectric.buildActivity(RouteHostActivity::class.java).setup().get()
        val looper = shadowOf(Looper.getMainLooper())
        looper.idle()
        val nav = activity.navController
        // The entry must exist once the host is set up, hence the !!. The same view model instance
        // is used for all three actions.
        val profile = ViewModelProvider(nav.currentBackStackEntry!!)[ProfileViewModel::class.java]
        val seen = mutableListOf<NavDestination>()
        // Keeps every destination reached, so the image step is judged by whether ProfileEditItem
        // was ever reached, not by the current destination.
        nav.addOnDestinationChangedListener { _, destination, _ -> seen += destination }
        profile.onAction(OnEditProfileClick)
        looper.idle()
        assertTrue(nav.currentDestination!!.hasRoute<ProfileEdit>())
        nav.popBackStack()
        looper.idle()
        // The picture opens its edit step (ProfileEditItem, PROFILE_IMAGE).
        profile.onAction(OnProfileImageClick)
        looper.idle()
        assertTrue(seen.any { it.hasRoute<ProfileEditItem>() })
        nav.popBackStack()
        looper.idle()
        // A guest's retry is sent to sign up; Signup animates without end, so the looper is stepped, never idled.
        profile.onAction(RetryAction)
        // Runs at most 2000 rounds of a 5 ms sleep and one main-looper task, about 10 s of
        // sleeping, and stops as soon as Signup is current.
        for (i in 0 until 2000) { if (nav.currentDestination!!.hasRoute<Signup>()) break; Thread.sleep(5); if (!looper.isIdle) looper.runOneTask() }
        assertTrue(nav.currentDestination!!.hasRoute<Signup>())
    }
}
