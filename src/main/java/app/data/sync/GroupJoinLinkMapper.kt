package app.data.sync

import app.home.DeeplinkReceivedEvent
import app.home.NavigateToRouteEvent
import app.models.Deeplink
import app.models.Invite
import app.models.JoinState
import co.landero.luzia.core.navigation.usersession.Invite as GroupInvite
import co.landero.luzia.core.navigation.usersession.model.GroupJoinSource
import groupjoin.GroupJoinStore

/**
 * Maps a [JoinState] resolved from an incoming link into the navigation event that should be
 * sent to the UI. An invite is only emitted when joinable and different from the last one
 * kept in [GroupJoinStore].
 */
class GroupJoinLinkMapper(private val store: GroupJoinStore) {

    /**
     * Returns null when there is nothing to emit.
     */
    operator fun invoke(joinable: Boolean, state: JoinState): Any? = when (state) {
        is Deeplink -> DeeplinkReceivedEvent(state.deeplink)
        is Invite -> {
            val invite = GroupInvite(
                cid = state.cid,
                name = state.name,
                memberCount = state.memberCount,
                image = state.image,
                source = GroupJoinSource.Link
            )
            // An invite equal to the stored one yields null, so reopening the same link does not
            // navigate twice. The store is updated only when the event is emitted, so a
            // non-joinable invite never blocks a later one.
            if (joinable && store.lastInvite != invite) {
                store.lastInvite = invite
                NavigateToRouteEvent(invite)
            } else null
        }
    }
}
