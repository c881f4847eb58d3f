/*
 * Room entity with one row per id in the level_up table.
 */
package app.database

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Each image, message and title has a celebration variant alongside it, together with level,
 * points, state, button labels and a deeplink.
 */
@Entity(tableName = "level_up")
data class LevelUpEntity(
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
    val state: LevelUpState,
    val buttonAction: String,
    val buttonClose: String,
    val deeplink: String
)
