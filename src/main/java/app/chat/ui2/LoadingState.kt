/*
 * Tells the new-group screen which of its two sections to show.
 */
package app.chat.ui2

/**
 * The step of the new group flow that the screen shows: a new group starts at UserSelection, then
 * the group is named at GroupName.
 */
enum class LoadingState {
    UserSelection,
    GroupName,
}
