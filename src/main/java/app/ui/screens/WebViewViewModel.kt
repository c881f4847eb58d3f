/*
 * Holds the web view screen: a viewState holder for url, title, loading and a pending image, plus
 * an events holder for one-off messages that the UI observes through ScreenStateHost. onViewAction
 * is the single entry point. Url and loading actions reduce viewState through ViewStateReducer,
 * and two actions send fixed events. Downloads run in viewModelScope via DownloadImageCoroutine,
 * while shares decode and share at once.
 */
package app.ui.screens

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.challenges.DataStoreStateHolder
import app.challenges.ScreenStateHost
import app.challenges.StateBase
import storage.FileManager
import co.landero.luzia.R
import share.ShareManager
import kotlinx.coroutines.launch

class WebViewViewModel(val fileManager: FileManager,
                       val shareManager: ShareManager): ViewModel(), ScreenStateHost<StateBase> {

    /**
     * The initial state has no title, an empty url, loading set to true and no image pending.
     */
    val viewState = DataStoreStateHolder(WebViewViewState(null, "", true, null))
    /**
     * Only this holder is exposed through observeState and handleEvent. viewState is read directly
     * from the property.
     */
    val events: DataStoreStateHolder<ScreenMessage> = DataStoreStateHolder()

    override fun observeState() = events.observeState()

    override suspend fun handleEvent(
        action: StateBase,
        block: suspend (StateBase) -> Unit
    ): Any? = events.handleEvent(action as ScreenMessage, block)

    fun onViewAction(action: ScreenState) {
        when (action ) {
            is OnLoadUrl -> {
                // The kind must match the action type: 0 for OnLoadUrl and 1 for LoadingState.
                // Otherwise the cast inside the reducer fails.
                val a = ViewStateReducer(action, 0)
                viewState.updateStateWith(a)
            }

            is LoadingState-> {
                val a = ViewStateReducer(action, 1)
                viewState.updateStateWith(a)
            }

            is MessageListDefaults -> events.sendEvent(AttachmentMediaUtils)
            is ChatViewModel4 -> events.sendEvent(ShowMessage(R.string.mobile_camera_denied))
            is OnDownloadImage -> {
                val base64Image = action.base64Image
                // Clears any image left pending by an earlier Forbidden result. The coroutine sets
                // it again if permission is still missing.
                viewState.updateStateWith { copy(permissionPendingBase64 = null) }
                viewModelScope.launch { DownloadImageCoroutine(this@WebViewViewModel, base64Image).execute() }
                return
            }

            is OnShareImage -> {
                val base64Image = action.base64Image
                // Unlike the download, decoding runs synchronously inside onViewAction.
                val uri = fileManager.decodeImageToUri(base64Image)
                shareManager.share(uri, "")
            }
        }
    }
}
