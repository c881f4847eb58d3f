/*
 * Routes preview events: EditDoneEvent runs the supplied suspend function, EditCloseEvent resets
 * the swipe item store, and any other event does nothing.
 */
package app.chat.actions

import app.swipe.SwipeItemStore

private class ActionHandlerCoroutine(
    private val function: suspend () -> Unit,
    private val controller: SwipeItemStore,
) {
    suspend operator fun invoke(event: PreviewHost) = when (event) {
        PreviewHost.EditDoneEvent -> {
            function()
        }

        PreviewHost.EditCloseEvent -> {
            controller.reset()
        }

        else -> Unit
    }
}
