/*
 * A DayKey whose handleActions clears the view model's camera result. getState returns the
 * holder's state flow, read once at construction.
 */
package app.camera3

import kotlinx.coroutines.flow.StateFlow

class ClearCameraResultActions(viewModel: CameraResultViewModel): DayKey {

    private val viewModel = viewModel
    private val state = viewModel.stateHolder.state

    override fun handleActions() = dispatch()

    private fun dispatch() {
        viewModel.dispatch(action = ClearCameraResult)
    }

    override fun getState(): StateFlow<CameraResultViewState> = state

}
