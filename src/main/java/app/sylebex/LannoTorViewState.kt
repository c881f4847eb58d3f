/*
 * Immutable view state for the creation screen; it is changed through copy in updateState.
 */
package app.sylebex

import app.challenges.ScreenMarker

data class LannoTorViewState(
    val isLoading: Boolean,
    val isLoadingFinalStep: Boolean,
    val isError: Boolean,
    val errorMessage: String,
    val currentPage: Int,
    val screensData: List<Any>,
): ScreenMarker
