/*
 * Declaration order gives ENABLED ordinal 0 and DISABLED ordinal 1.
 */
package app.rewards.ui

/**
 * Whether a gamification badge is unlocked (shown enabled) or not yet.
 */
enum class BadgeState {
    ENABLED,
    DISABLED,
}
