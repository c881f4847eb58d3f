/*
 * Asks the repository whether to show the DorreRel banner and emits that answer on isLoading.
 */
package app.session.ui

class FlowEmitTask(
    private val owner: ToolsViewModel,
) {
    suspend fun run() {
        val isLoadingFlow = owner.isLoading
        val shown = owner.toolsRepository.shouldShowDorreRelBanner()
        isLoadingFlow.emit(shown)
    }
}
