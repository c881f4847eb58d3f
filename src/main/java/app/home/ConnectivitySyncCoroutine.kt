/*
 * Runs the view model's connectivity tracker as one suspending call.
 */
package app.home

class ConnectivitySyncCoroutine(private val viewModel: HomeViewModel) {

    suspend fun run() {
        viewModel.connectivitySyncUseCase()
    }

}
