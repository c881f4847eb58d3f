/*
 * Runs WebViewViewModel through a page load and a close, then feeds the queued close message to a
 * SideEffectHandler built with a counting onClose. observeState holds the pending one-off
 * messages. handleEvent passes one of them to the handler, and afterwards the list must be empty,
 * so each message is handled only once.
 */
package app.ui.screens

import org.robolectric.RuntimeEnvironment
import android.content.Context
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import share.ShareManager
import storage.FileManager

/**
 * The web route's view model and its screen's message handler: the route's url and title reach the
 * view state, page loading toggles the progress, and the close button ends in the route's onClose.
 */
@OptIn(ExperimentalPermissionsApi::class)
@RunWith(RobolectricTestRunner::class)
class WebRouteTest {
    private val context: Context = RuntimeEnvironment.getApplication()

    @Test
    fun loadsTheRouteAndClosesThroughTheHandler() = runBlocking {
        val viewModel = WebViewViewModel(FileManager().also { it.context = context }, ShareManager(context, 4))
        viewModel.onViewAction(OnLoadUrl("https://assistant.example/terms", "Terms"))
        viewModel.onViewAction(LoadingState(false))
        // The fields are title, url, loading flag and the pending-permission value, which stays
        // null after a plain page load.
        assertEquals(WebViewViewState("Terms", "https://assistant.example/terms", false, null), viewModel.viewState.stateFlow.value)

        var closed = 0
        // A permission state that always reports Granted; its request method does nothing.
        val permission = object : PermissionState {
            override val permission = "android.permission.WRITE_EXTERNAL_STORAGE"
            override val status: PermissionStatus = PermissionStatus.Granted
            override fun launchPermissionRequest() {}
        }
        val handler = SideEffectHandler({ closed++ }, permission, context)
        // MessageListDefaults as an action queues exactly one AttachmentMediaUtils message, as the
        // next assertion checks.
        viewModel.onViewAction(MessageListDefaults)
        val pending = viewModel.observeState().value
        assertEquals(listOf(AttachmentMediaUtils), pending)
        // The cast fails if the queued item is not a ScreenMessage. closed counts onClose calls
        // and must reach exactly 1.
        viewModel.handleEvent(pending.first()) { handler.handle(it as ScreenMessage) }
        assertEquals(1, closed)
        assertEquals(emptyList<Any>(), viewModel.observeState().value)
    }
}
