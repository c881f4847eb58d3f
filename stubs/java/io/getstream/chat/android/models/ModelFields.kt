// Part of the Stream Chat stand-in (not served by any registry): reads a model field by its query
// name ("member_count", "last_updated", ...) for filters and sorts.
package io.getstream.chat.android.models

import java.util.Date

internal object ModelFields {
    fun valueOf(model: Any, field: String): Any? = when (model) {
        is Channel -> when (field) {
            "id" -> model.id
            "cid" -> model.cid
            "type" -> model.type
            "name" -> model.name
            "image" -> model.image
            "members" -> model.members.map { it.userId }
            "member_count" -> model.memberCount
            "frozen", "disabled" -> model.frozen
            "hidden" -> model.hidden ?: false
            "unread_count" -> model.unreadCount
            "created_at" -> model.createdAt
            "updated_at" -> model.updatedAt
            "last_message_at" -> model.lastMessageAt
            "last_updated" -> listOfNotNull(model.lastMessageAt, model.createdAt, model.updatedAt).maxOrNull()
            "created_by_id" -> model.createdBy.id
            else -> model.extraData[field]
        }
        is Member -> when (field) {
            "id", "user_id" -> model.userId
            "name" -> model.user.name
            "created_at" -> model.createdAt
            "banned" -> model.banned
            "channel_role" -> model.channelRole
            "invite" -> model.isInvited
            else -> model.extraData[field]
        }
        is Message -> when (field) {
            "id" -> model.id
            "cid" -> model.cid
            "text" -> model.text
            "type" -> model.type
            "user_id" -> model.user.id
            "parent_id" -> model.parentId
            "pinned" -> model.pinned
            "created_at" -> model.createdAt ?: model.createdLocallyAt
            "updated_at" -> model.updatedAt ?: model.updatedLocallyAt
            "attachments" -> model.attachments.mapNotNull { it.type }
            else -> model.extraData[field]
        }
        is User -> when (field) {
            "id" -> model.id
            "name" -> model.name
            "role" -> model.role
            "online" -> model.online
            "banned" -> model.banned ?: false
            "created_at" -> model.createdAt
            "last_active" -> model.lastActive
            "teams" -> model.teams
            else -> model.extraData[field]
        }
        else -> null
    }

    fun sameValue(a: Any?, b: Any?): Boolean = when {
        a is Number && b is Number -> a.toDouble() == b.toDouble()
        a is Date && b is Date -> a.time == b.time
        else -> a == b
    }

    /** Orders two field values; null when they cannot be compared. */
    @Suppress("UNCHECKED_CAST")
    fun compare(a: Any?, b: Any?): Int? = when {
        a == null || b == null -> null
        a is Number && b is Number -> a.toDouble().compareTo(b.toDouble())
        a is Date && b is Date -> a.compareTo(b)
        a is Boolean && b is Boolean -> a.compareTo(b)
        a is String && b is String -> a.compareTo(b)
        a::class == b::class && a is Comparable<*> -> (a as Comparable<Any>).compareTo(b)
        else -> null
    }
}
