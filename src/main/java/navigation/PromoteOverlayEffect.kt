/*
 * Clears the promote flag and enables the overlay setting, then emits ProgressSnapshot followed by
 * DateRange. Each suspend call finishes before the next one starts.
 */
package navigation

internal class PromoteOverlayEffect(
    private val viewModel: OverlayViewModel
) {
    suspend fun run() {
        viewModel.shouldPromoteOverlayUseCase.markPromoteOverlay(false)
        viewModel.settingsRepository.setOverlayEnabled(true)
        viewModel.sendEvent(NavScreen.ProgressSnapshot)
        viewModel.sendEvent(NavScreen.DateRange)
    }
}
