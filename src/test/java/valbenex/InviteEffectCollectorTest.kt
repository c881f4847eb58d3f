/*
 * Invokes InviteEffectCollector as a function with two effects and checks the navigation calls it
 * made, in order. ToggleEvent leads to goBack, and NavigateToChannel("messaging:abc") leads to
 * opening GetStreamChatDetail for the same channel id.
 */
package valbenex

import android.net.Uri
import androidx.compose.material3.SnackbarHostState
import androidx.navigation.NavOptions
import app.navigation.bottomsheet.NavRoute
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.core.navigation.usersession.GetStreamChatDetail
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import notifier.MessageNotifier
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class InviteEffectCollectorTest {
    /**
     * Records every navigation call in order: "back" for goBack and the route, Uri or session
     * destination itself for the others.
     */
    private class RecordingActions : NavigationActions {
        val calls = mutableListOf<Any>()
        override fun goBack() { calls += "back" }
        override fun openRoute(route: NavRoute, builder: NavOptions?) { calls += route }
        override fun openUri(uri: Uri, builder: NavOptions?) { calls += uri }
        override fun navigateToSession(destination: UserSessionRoutes, flag: Boolean) { calls += destination }
    }

    @Test
    fun cancelGoesBackAndAJoinedChannelOpensItsChat() = runBlocking {
        val actions = RecordingActions()
        val collector = InviteEffectCollector(
            actions,
            RuntimeEnvironment.getApplication(),
            MessageNotifier(SnackbarHostState(), CoroutineScope(Dispatchers.Unconfined)),
        )
        collector(ToggleEvent)
        collector(NavigateToChannel("messaging:abc"))
        // Entries are compared with equals, so the recorded route must equal a GetStreamChatDetail
        // built from the same id, and any extra call fails.
        assertEquals(listOf<Any>("back", GetStreamChatDetail("messaging:abc")), actions.calls)
    }
}
