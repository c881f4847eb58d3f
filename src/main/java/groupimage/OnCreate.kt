/*
 * Action that sets both the cid and the image URL in the view state.
 */
package groupimage

public data class OnCreate(val cid: String, val imageUrl: String) : MessageListDefaults()
