/*
 * Shares all three names with RewardStatus, which adds Available as a fourth.
 */
package app.database

/**
 * State of a level-up reward row; the column holds the constant's name.
 */
enum class LevelUpState {
    Unclaimed,
    Claimed,
    Locked,
}
