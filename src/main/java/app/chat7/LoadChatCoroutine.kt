/*
 * Loads the chat flow from the controller and collects it through ChatCollect, in viewModelScope
 * rather than the receiver scope.
 */
package app.chat7

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.loadChatCoroutine(
    viewModel: ChatViewModel
) {
    val flow = viewModel.chatController.load()
    val collector = ChatCollect(viewModel)
    FlowBuilders.collectIn(CollectBlock(1, flow, collector), viewModel.viewModelScope)
}
