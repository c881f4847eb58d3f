/*
 * Holds the camera result state, which starts empty. dispatch sets the result for OnCameraResult
 * and clears it for ClearCameraResult, each time through a copy of the current state.
 */
package app.camera3

import androidx.lifecycle.ViewModel

import app.challenges.DataStoreStateHolder
import app.analytics4.TreeScreenHost

class CameraResultViewModel: ViewModel() {

    val stateHolder = DataStoreStateHolder(
        initialState = CameraResultViewState(
            cameraResult = null
        )
    )

    fun dispatch(action: TreeScreenHost) {
        // Any other TreeScreenHost action falls through and leaves the state unchanged.
        when (action) {
            is OnCameraResult -> stateHolder.updateStateWith { copy(
                cameraResult = action.result
            ) }

            ClearCameraResult -> stateHolder.updateStateWith { copy(
                cameraResult = null
            ) }
        }
    }

}
