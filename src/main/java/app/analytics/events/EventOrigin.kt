/*
 * Fixed origin strings for gamification events; renaming one changes the data sent.
 */
package app.analytics.events

/**
 * Where a gamification event comes from; [value] is sent as the event's "origin".
 */
enum class EventOrigin(val value: String) {
    Celebration("celebration"),
    GamificationDetail("gamification_screen"),
    Home("home"),
}
