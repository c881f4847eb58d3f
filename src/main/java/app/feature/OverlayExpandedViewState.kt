/*
 * Overlay state holding send and action toggles and an optional web-search state.
 */
package app.feature

import app.challenges.ScreenMarker as ViewState
import app.chat4.WebSearchViewState

data class OverlayExpandedViewState(
    val isSendEnabled: Boolean,
    val actionsEnabled: Boolean,
    val webSearch: WebSearchViewState?,
) : ViewState
