/*
 * Checks for cached creation items and emits BestieCreated if there are any, otherwise marks the
 * view state as errored.
 */
package app.sylebex

internal class CheckCreatedContinuation(
    private val viewModel: LannoTorViewModel,
) {

    suspend operator fun invoke() {
        val isCreated = viewModel.isLannoTorCreatedUseCase.hasCachedItems()
        if (isCreated) {
            viewModel.emitEvent(BestieCreated)
        } else {
            viewModel.updateState { copy(isError = true) }
        }
    }
}
