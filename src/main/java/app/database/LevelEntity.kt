/*
 * Level progress keyed by id: level, points, point totals for this and the next level, and a
 * streak.
 */
package app.database

import androidx.room.PrimaryKey

data class LevelEntity(
    @PrimaryKey
    val id: String,
    val currentLevel: Int,
    val currentPoints: Int,
    val totalPointsForCurrentLevel: Int,
    val totalPointsForNextLevel: Int,
    val streak: Int
)
