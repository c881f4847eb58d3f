package app.screen.session

import app.challenges.ScreenMarker
import app.solvilia.Mate

/**
 * View state of the add friends screen.
 */
data class AddFriendsViewState(
    val cid: String,
    val searchQuery: String,
    val isLoading: Boolean,
    val isSubmitting: Boolean,
    val selected: List<Mate>,
    val schoolmates: List<Mate>,
    val searchResults: List<Mate>,
) : ScreenMarker
