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

class GroupJoinLinkMapperTest {
    @Test
    fun emitsAJoinableInviteOnceAndPassesDeeplinksThrough() {
        val mapper = GroupJoinLinkMapper(GroupJoinStore())
        val invite = Invite("messaging:1", "Class 3B", "12", null)

        assertEquals(DeeplinkReceivedEvent("app://chat"), mapper(false, Deeplink("app://chat")))
        assertNull(mapper(false, invite))
        assertTrue(mapper(true, invite) is NavigateToRouteEvent)
        assertNull(mapper(true, invite))
    }
}
