/*
 * Invokes the view model's user-data sync use case once and returns its result.
 */
package app.home

class SyncUserDataCoroutine(private val viewModel: HomeViewModel) {
    suspend fun run() = viewModel.syncUserDataUseCase()
}
