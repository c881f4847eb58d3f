/*
 * Routes each ChatViewModel4 event to one of two callbacks: LoadingState to onPrimary,
 * AttachmentPanelUtils to onSecondary.
 */
package app.profile3

class EventBranchSuspend(
    private val onPrimary: () -> Unit,
    private val onSecondary: () -> Unit
) {
    suspend operator fun invoke(event: ChatViewModel4) {
        when (event) {
            LoadingState       -> onPrimary()
            AttachmentPanelUtils    -> onSecondary()
        }
    }
}
