/*
 * Clears the promote-overlay flag, then emits DateRange, which OverlayPermissionEffect.handle
 * answers by navigating back.
 */
package navigation

internal class DismissOverlayEffect(
    private val viewModel: OverlayViewModel
) {
    suspend fun run() {
        viewModel.shouldPromoteOverlayUseCase.markPromoteOverlay(false)
        viewModel.sendEvent(NavScreen.DateRange)
    }
}
