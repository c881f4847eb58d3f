/*
 * Analytics event for abandoning a group join, carrying the join source's value under source.
 */
package app.chat.actions2

import events.AnalyticsEvent

import co.landero.luzia.core.navigation.usersession.model.GroupJoinSource

data class CancelJoinGroup(val source: GroupJoinSource) : AnalyticsEvent(
    "cancel_join_group", mapOf("source" to source.value)
)
