/*
 * Room entity for the pending_rewards table, with one row per id.
 */
package app.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * dismissed, isDelayed and isClaimed default to false, so a new row needs only id, isMajor,
 * earnedPoints and level.
 */
@Entity(tableName = "pending_rewards")
data class PendingRewardEntity(
    @PrimaryKey val id: String,
    val dismissed: Boolean = false,
    val isMajor: Boolean,
    val earnedPoints: Int,
    val level: Int,
    val isDelayed: Boolean = false,
    val isClaimed: Boolean = false
)
