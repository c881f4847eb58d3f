/*
 * Builds GroupJoinLinkMapper from the dependency graph of a test application. It checks that plain
 * deeplinks pass through as DeeplinkReceivedEvent, while an invite yields a navigation event only
 * once and only when the boolean argument is true.
 */
package app.data.sync

import app.home.DeeplinkReceivedEvent
import app.home.NavigateToRouteEvent
import app.models.Deeplink
import app.models.Invite
import groupjoin.GroupJoinStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = channel.RouteTestApp::class, sdk = [35])
class GroupJoinLinkMapperTest {
    @Test
    fun emitsAJoinableInviteOnceAndPassesDeeplinksThrough() {
        // The graph is cast to AppComponent so its providers can supply the two objects the store
        // is built from.
        val graph = (RuntimeEnvironment.getApplication() as channel.RouteTestApp).generatedComponent() as app.di.AppComponent
        val mapper = GroupJoinLinkMapper(GroupJoinStore(graph.appsFlyerInitializeUseCaseProvider.get() as app.models.AnalyticsEventHub,
            graph.featureFlagResolverProvider.get() as app.featureflags.FeatureFlagResolver))
        val invite = Invite("messaging:1", "Class 3B", "12", null)

        // A deeplink is wrapped even when the first argument is false.
        assertEquals(DeeplinkReceivedEvent("app://chat"), mapper(false, Deeplink("app://chat")))
        // With false, the invite gives no event.
        assertNull(mapper(false, invite))
        assertTrue(mapper(true, invite) is NavigateToRouteEvent)
        // The same invite a second time gives null, so a join is offered once.
        assertNull(mapper(true, invite))
    }
}
