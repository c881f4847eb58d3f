/*
 * Logs an add-LannoTor click tagged "home", then chooses one event. Non-full users get
 * ProactiveNoAction. Users with no LannoTor created get ProactiveSkip. Otherwise it increments the
 * access-point count and sends ProactiveDismissed.
 */
package app.home2

import app.lannotor.analytics.AddLannoTorClickedEvent

class HomeNavigationCoroutine(private val viewModel: HomeViewModel) {
    suspend operator fun invoke() {
        viewModel.analytics.trackCustomAction(AddLannoTorClickedEvent("home"))

        if (!viewModel.viewStateStore.stateFlow.value.isFullUser) {
            viewModel.sendEvent(ProactiveNoAction)
            return
        }

        if (!viewModel.isLannoTorCreatedUseCase.invoke()) {
            viewModel.sendEvent(ProactiveSkip)
        } else {
            viewModel.lannoTorAccessPointClickedUseCase.incrementAccessPointCount()
            viewModel.sendEvent(ProactiveDismissed)
        }
    }
}
