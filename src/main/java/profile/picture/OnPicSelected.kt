/*
 * Action carrying the picture item the user tapped, handled by onAction.
 */
package profile.picture

data class OnPicSelected(val model: PictureItem) : ProfileAction()
