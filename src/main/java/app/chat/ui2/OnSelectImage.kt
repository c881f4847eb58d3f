/*
 * An AuthEvent carrying the selected image as a plain string value.
 */
package app.chat.ui2

data class OnSelectImage(val image: String) : AuthEvent()
