/*
 * A screen event that carries the profile edit item the user tapped.
 */
package app.navigation

data class OnItemClicked(val item: ProfileEditItem) : ScreenEvent()
