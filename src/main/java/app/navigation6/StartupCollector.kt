package app.navigation6

class StartupCollector(
    private val viewModel: GamificationViewModel) {

    /**
     * Only starts the loader held by the view model.
     */
    suspend fun run() {
        viewModel.loader.load()
    }
}
