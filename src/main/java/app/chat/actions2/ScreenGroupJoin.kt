/*
 * Screen event for the group join view, sending the source value, the cid and the group count as
 * count_group.
 */
package app.chat.actions2

import analytics.Screen

import co.landero.luzia.core.navigation.usersession.model.GroupJoinSource

data class ScreenGroupJoin(
    val source: GroupJoinSource, val cid: String, val countGroup: Int
) : Screen(
    "group_join", mapOf(
        "source" to source.value, "cid" to cid, "count_group" to countGroup
    )
)
