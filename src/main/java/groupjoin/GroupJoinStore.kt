/*
 * Turns each event of the analytics hub into a screen event, or null, through GroupJoinLinkMapper.
 * The group chats flag is read anew for every event, and a null flag result counts as off.
 */
package groupjoin

import app.data.sync.GroupJoinLinkMapper
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagResolver
import app.home.ScreenEvent
import app.models.AnalyticsEventHub
import co.landero.luzia.core.navigation.usersession.Invite
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * The AppsFlyer links as host events; remembers the last group invite that was sent to the UI, so
 * reopening the same link does not navigate twice.
 */
class GroupJoinStore(private val hub: AnalyticsEventHub, private val flags: FeatureFlagResolver) {
    /**
     * Public mutable state. Every mapper built in invoke receives this store, so all events share
     * lastInvite.
     */
    var lastInvite: Invite? = null

    /** A deep link opens; a group invite opens Invite while group chats are on (null: nothing to send). */
    operator fun invoke(): Flow<ScreenEvent?> = hub.events.map { link ->
        GroupJoinLinkMapper(this)(flags.resolveBooleanAsync(FeatureFlag2.GroupChatsEnabled) == true, link) as ScreenEvent?
    }
}
