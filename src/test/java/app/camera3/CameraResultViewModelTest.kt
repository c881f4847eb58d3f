/*
 * Checks that a camera result dispatched to CameraResultViewModel stays in its state until
 * ClearCameraResultActions sets it back to null. Robolectric supplies the Android Uri
 * implementation.
 */
package app.camera3

import android.net.Uri
import camera.CameraResult
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CameraResultViewModelTest {

    @Test
    fun cameraResultIsHeldUntilCleared() {
        val viewModel = CameraResultViewModel()
        val result = CameraResult(Uri.parse("file:///tmp/photo.jpg"), "photo")

        viewModel.dispatch(OnCameraResult(result))
        // assertSame checks that the state holds the dispatched instance itself.
        assertSame(result, viewModel.stateHolder.state.value.cameraResult)

        ClearCameraResultActions(viewModel).handleActions()
        assertNull(viewModel.stateHolder.state.value.cameraResult)
    }
}
