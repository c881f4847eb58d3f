// Stand-in for Stream Chat's Reaction model (not served by any registry): only the members this app uses.
package io.getstream.chat.android.models

import java.util.Date

data class Reaction(
    val messageId: String = "",
    val type: String = "",
    val score: Int = 1,
    val user: User? = null,
    val userId: String = "",
    val createdAt: Date? = null,
    val createdLocallyAt: Date? = null,
    val updatedAt: Date? = null,
    val deletedAt: Date? = null,
    val syncStatus: SyncStatus = SyncStatus.COMPLETED,
    val extraData: Map<String, Any> = emptyMap(),
    val enforceUnique: Boolean = false,
)
