/*
 * Turns events into popup side effects: ActionEvent5 closes the popup, ShowInfo shows the page's
 * info, and the other events do nothing.
 */
package app.dorrerel

import app.compose.StreakBestiePopupViewState

class StreakBestieEffectHandler(
    private val onClose: () -> Unit,
    private val uiState: StreakBestiePopupViewState,
) {

    fun handle(eventBase: DorreRelEventBase) {
        when (eventBase) {
            ActionEvent5 -> onClose()
            CardScope -> {}
            is ShowReward -> {}
            DismissEvent -> {}
            is ShowInfo -> uiState.showInfo(eventBase.page)
        }
    }

}
