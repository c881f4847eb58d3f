/*
 * Because the class is sealed, a when over FavoriteAction is exhaustive with just the two dialog
 * objects; openPremium is the only event.
 */
package app.message.actions

/** What the favorite actions in the chat hand to [FavoriteViewModel]. */
sealed class FavoriteAction

/** Closes the dialog shown to users who are not full users. */
data object FavoriteScreenEvent : FavoriteAction()

/** Closes that dialog and opens the premium screen. */
data object FavoriteDialogEvent : FavoriteAction()

/** One-off events of [FavoriteViewModel]. */
enum class FavoriteEvent {
    openPremium,
}
