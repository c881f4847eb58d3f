/*
 * Unit checks for WebViewViewModel actions. OnLoadUrl and LoadingState update viewState, while
 * MessageListDefaults and ChatViewModel4 each append a one-off message to events in the order they
 * are sent.
 */
package app.ui.screens

import co.landero.luzia.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import share.ShareManager
import storage.FileManager

@RunWith(RobolectricTestRunner::class)
class WebViewViewModelTest {

    /**
     * A fresh view model per test, so queued events never carry over between tests.
     */
    private fun viewModel(): WebViewViewModel {
        val app = RuntimeEnvironment.getApplication()
        return WebViewViewModel(FileManager().apply { context = app }, ShareManager(app, 4))
    }

    @Test
    fun loadUrlAndLoadingUpdateTheViewState() {
        val viewModel = viewModel()
        viewModel.onViewAction(OnLoadUrl("https://example.org/page", "Example"))
        viewModel.onViewAction(LoadingState(false))

        val state = viewModel.viewState.state.value
        assertEquals("https://example.org/page", state.url)
        assertEquals("Example", state.title)
        assertFalse(state.loading)
        // A load leaves the pending-permission field at null.
        assertNull(state.permissionPendingBase64)
    }

    @Test
    fun closeAndARefusedPermissionBecomeOneOffMessages() {
        val viewModel = viewModel()
        viewModel.onViewAction(MessageListDefaults)
        viewModel.onViewAction(ChatViewModel4)

        // The list follows the order of the two actions. ShowMessage carries a string resource id,
        // not the text itself.
        assertEquals(
            listOf(AttachmentMediaUtils, ShowMessage(R.string.mobile_camera_denied)),
            viewModel.events.observeState().value,
        )
    }
}
