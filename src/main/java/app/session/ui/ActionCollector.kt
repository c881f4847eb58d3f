/*
 * Dispatches each event in a list, in order, to a popup state or a navigation callback, then
 * clears the view model's event store.
 */
package app.session.ui

import androidx.compose.runtime.MutableState
import app.personality.ToolEntity

internal suspend fun ActionCollector(
    viewModel: ToolsViewModel,
    onTap: (String) -> Unit,
    onImagine: (String) -> Unit,
    onDocuments: () -> Unit,
    onVision: () -> Unit,
    onDorreRel: () -> Unit,
    onMath: () -> Unit,
    onNavigateToDynamicTools: (String) -> Unit,
    upcomingTool: MutableState<ToolEntity?>,
    updateTool: MutableState<ToolEntity?>,
    actions: List<AddComponentEvent>
) {
    for (action in actions) {
        // Popup events overwrite their MutableState, so with two ShowUpcomingPopup events in one
        // list only the last tool remains.
        when (action) {
            is ShowUpcomingPopup -> upcomingTool.value = action.tool
            is ShowUpdatePopup -> updateTool.value = action.tool
            is NavigateToImagine -> onImagine(action.id)
            DateRange -> onDocuments()
            AttachmentPanelUtils -> onVision()
            ChatViewModel4 -> onDorreRel()
            DeviceId -> onMath()
            is NavigateToDynamicTools -> onNavigateToDynamicTools(action.toolId)
        }
    }
    // If any callback above throws, this clear() is skipped.
    viewModel.events.clear()
    return Unit
}
