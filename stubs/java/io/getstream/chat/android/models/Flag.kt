// Stand-in for Stream Chat's Flag model (not served by any registry): a report of a user.
package io.getstream.chat.android.models

import java.util.Date

data class Flag(
    val user: User,
    val targetUser: User?,
    val reason: String?,
    val customData: Map<String, String>,
    val createdAt: Date?,
)
