/*
 * Screen state for changing a group image: loading flag, cid and image URL.
 */
package groupimage

import app.challenges.ScreenMarker

public data class ChangeGroupImageViewState(
    val isLoading: Boolean,
    val cid: String,
    val groupImageUrl: String
) : ScreenMarker
