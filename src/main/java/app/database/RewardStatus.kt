/*
 * Has the same three names as LevelUpState, plus Available.
 */
package app.database

/**
 * State of a reward row; the column holds the constant's name. Available is a reward that can be
 * claimed once its claim record says so.
 */
enum class RewardStatus {
    Unclaimed,
    Claimed,
    Locked,
    Available,
}
