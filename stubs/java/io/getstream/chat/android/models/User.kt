// Stand-in for Stream Chat's User model (not served by any registry): only the members this app uses.
package io.getstream.chat.android.models

import java.util.Date

data class User(
    val id: String = "",
    val role: String = "",
    val name: String = "",
    val image: String = "",
    val language: String = "",
    val invisible: Boolean? = null,
    val banned: Boolean? = null,
    val devices: List<Device> = emptyList(),
    val teams: List<String> = emptyList(),
    val online: Boolean = false,
    val createdAt: Date? = null,
    val updatedAt: Date? = null,
    val lastActive: Date? = null,
    val totalUnreadCount: Int = 0,
    val unreadChannels: Int = 0,
    val unreadThreads: Int = 0,
    val mutes: List<String> = emptyList(),
    val channelMutes: List<String> = emptyList(),
    val blockedUserIds: List<String> = emptyList(),
    val teamsRole: Map<String, String> = emptyMap(),
    val avgResponseTime: Long? = null,
    val extraData: Map<String, Any> = emptyMap(),
) {
    /**
     * Java callers (app/metrics/ProviderFactory) pass every argument plus a bit mask: a set bit i
     * means "argument i takes its default". The last argument is unused.
     */
    constructor(
        id: String?, role: String?, name: String?, image: String?, language: String?, invisible: Boolean?,
        banned: Boolean?, devices: List<Device>?, teams: List<String>?, online: Boolean, createdAt: Date?,
        updatedAt: Date?, lastActive: Date?, totalUnreadCount: Int, unreadChannels: Int, unreadThreads: Int,
        mutes: List<String>?, channelMutes: List<String>?, blockedUserIds: List<String>?,
        teamsRole: Map<String, String>?, avgResponseTime: Long?, extraData: Map<String, Any>?,
        defaultsMask: Int, @Suppress("UNUSED_PARAMETER") unused: Any?,
    ) : this(
        id = pick(defaultsMask, 0, id, ""),
        role = pick(defaultsMask, 1, role, ""),
        name = pick(defaultsMask, 2, name, ""),
        image = pick(defaultsMask, 3, image, ""),
        language = pick(defaultsMask, 4, language, ""),
        invisible = if (defaultsMask and (1 shl 5) != 0) null else invisible,
        banned = if (defaultsMask and (1 shl 6) != 0) null else banned,
        devices = pick(defaultsMask, 7, devices, emptyList()),
        teams = pick(defaultsMask, 8, teams, emptyList()),
        online = if (defaultsMask and (1 shl 9) != 0) false else online,
        createdAt = if (defaultsMask and (1 shl 10) != 0) null else createdAt,
        updatedAt = if (defaultsMask and (1 shl 11) != 0) null else updatedAt,
        lastActive = if (defaultsMask and (1 shl 12) != 0) null else lastActive,
        totalUnreadCount = if (defaultsMask and (1 shl 13) != 0) 0 else totalUnreadCount,
        unreadChannels = if (defaultsMask and (1 shl 14) != 0) 0 else unreadChannels,
        unreadThreads = if (defaultsMask and (1 shl 15) != 0) 0 else unreadThreads,
        mutes = pick(defaultsMask, 16, mutes, emptyList()),
        channelMutes = pick(defaultsMask, 17, channelMutes, emptyList()),
        blockedUserIds = pick(defaultsMask, 18, blockedUserIds, emptyList()),
        teamsRole = pick(defaultsMask, 19, teamsRole, emptyMap()),
        avgResponseTime = if (defaultsMask and (1 shl 20) != 0) null else avgResponseTime,
        extraData = pick(defaultsMask, 21, extraData, emptyMap()),
    )

    private companion object {
        fun <T : Any> pick(mask: Int, bit: Int, value: T?, default: T): T =
            if (mask and (1 shl bit) != 0) default else value ?: default
    }
}
