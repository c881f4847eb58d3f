/*
 * Action that replaces only the image URL in the view state.
 */
package groupimage

public data class OnSelectImage(val imageUrl: String) : MessageListDefaults()
