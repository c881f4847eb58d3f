/*
 * Sends a prepared SendRequest through the ViewModel's chat controller and adds no state changes
 * or events of its own.
 */
package app.chat7

import requests.SendRequest

public class SendTextSuspend(
    viewModel: ChatViewModel,
    sendRequest: SendRequest,
) {
    private val viewModel: ChatViewModel = viewModel

    private val sendRequest: SendRequest = sendRequest

    public suspend fun run() {
        viewModel.chatController.send(sendRequest)
    }
}
