package groupjoin

import co.landero.luzia.core.navigation.usersession.Invite

/** Remembers the last group invite that was sent to the UI, so reopening the same link does not navigate twice. */
class GroupJoinStore {
    var lastInvite: Invite? = null
}
