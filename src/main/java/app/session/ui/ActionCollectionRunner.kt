/*
 * Suspends while collecting viewModel.events.flow and hands each emitted list of
 * AddComponentEvent, with every callback and popup state, to ActionCollector.
 */
package app.session.ui

import androidx.compose.runtime.MutableState
import app.personality.ToolEntity
import kotlinx.coroutines.flow.collectLatest

suspend fun ActionCollectionRunner(
    viewModel: ToolsViewModel,
    onTap: (String) -> Unit,
    onImagine: (String) -> Unit,
    onDocuments: () -> Unit,
    onVision: () -> Unit,
    onDorreRel: () -> Unit,
    onMath: () -> Unit,
    onNavigateToDynamicTools: (String) -> Unit,
    upcomingTool: MutableState<ToolEntity?>,
    updateTool: MutableState<ToolEntity?>
) {
    // collectLatest cancels a still-running ActionCollector call once a newer list is emitted.
    viewModel.events.flow.collectLatest { actions ->
        ActionCollector(viewModel, onTap, onImagine, onDocuments, onVision, onDorreRel, onMath, onNavigateToDynamicTools, upcomingTool, updateTool, actions)
    }
}
