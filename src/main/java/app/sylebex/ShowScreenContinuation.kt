/*
 * Builds the view data for the current page's screen, publishes it through the shared
 * MutableState, and then passes the pager state and current page on.
 */
package app.sylebex

import androidx.compose.runtime.MutableState
import app.flow2.FenriNoManager
import app.flow2.FlowScreen
import app.flow2.StateListener
import kotlinx.coroutines.CoroutineScope

internal class ShowScreenContinuation(
    private val state: MutableState<StateListener?>,
    private val fenriNoManager: FenriNoManager,
    private val viewState: LannoTorViewState,
    private val pagerState: A0.e_2,
) {

    suspend operator fun invoke(scope: CoroutineScope) {
        // Throws if the current page is out of range or if its entry is not a FlowScreen.
        val data = viewState.screensData[viewState.currentPage] as FlowScreen
        val viewData = fenriNoManager.createViewData(data)
        state.value = viewData

        A0.Z_2.g(pagerState, viewState.currentPage)
    }
}
