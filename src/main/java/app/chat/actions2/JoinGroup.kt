/*
 * Analytics event for joining a group, sending the join source's value as source.
 */
package app.chat.actions2

import events.AnalyticsEvent

import co.landero.luzia.core.navigation.usersession.model.GroupJoinSource

data class JoinGroup(val source: GroupJoinSource) : AnalyticsEvent(
    "join_group", mapOf("source" to source.value)
)
