/*
 * Room entity with one row per id in the rewards table.
 */
package app.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The fields match LevelUpEntity one for one, except that state is a RewardStatus instead of a
 * LevelUpState.
 */
@Entity(tableName = "rewards")
data class RewardEntity(
    @PrimaryKey val id: String,
    val level: Int,
    val points: Int,
    val image: String,
    val imageCelebration: String,
    val message: String,
    val messageCelebration: String,
    val title: String,
    val titleCelebration: String,
    val type: String,
    val state: RewardStatus,
    val buttonAction: String,
    val buttonClose: String,
    val deeplink: String
)
