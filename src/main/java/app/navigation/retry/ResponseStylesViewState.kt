/*
 * Immutable state of the response-style screen; loading and error flags default to off.
 */
package app.navigation.retry

import app.challenges.ScreenMarker

data class ResponseStylesViewState(
    val selectedStyleId: String,
    val styles: List<ResponseStyleUiModel>,
    val isLoading: Boolean = false,
    val isError: Boolean = false,
    val errorMessage: String = "",
    val clickActionsEnabled: Boolean
) : ScreenMarker
