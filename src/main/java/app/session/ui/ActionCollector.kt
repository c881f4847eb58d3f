package app.session.ui

import T0.c0_2
import app.personality.ToolEntity

/**
 * Runs one batch of events in order, then clears the queue so the same batch is not handled again.
 */
private suspend fun ActionCollector(
    viewModel: ToolsViewModel,
    onTap: (String) -> Unit,
    onImagine: (String) -> Unit,
    onCancel: () -> Unit,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    onClose: () -> Unit,
    onNavigateToDynamicTools: (String) -> Unit,
    upcomingTool: c0_2<ToolEntity?>,
    updateTool: c0_2<ToolEntity?>,
    actions: List<AddComponentEvent>
) {
    for (action in actions) {
        when (action) {
            is ShowUpcomingPopup -> upcomingTool.value = action.tool
            is ShowUpdatePopup -> updateTool.value = action.tool
            is NavigateToImagine -> onImagine(action.id)
            // Object events carry no data, so they are matched by identity.
            DateRange -> onCancel()
            AttachmentPanelUtils -> onRetry()
            ChatViewModel4 -> onDismiss()
            DeviceId -> onClose()
            is NavigateToDynamicTools -> onNavigateToDynamicTools(action.toolId)
        }
    }
    // Clearing happens only after every event in the batch has been handled.
    viewModel.events.clear()
    return Unit
}
