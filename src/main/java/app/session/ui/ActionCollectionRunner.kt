package app.session.ui

import T0.c0_2
import app.personality.ToolEntity
import kotlinx.coroutines.flow.collectLatest

/**
 * Suspends until cancelled, handling each new batch of events as it arrives.
 */
suspend fun ActionCollectionRunner(
    viewModel: ToolsViewModel,
    onTap: (String) -> Unit,
    onImagine: (String) -> Unit,
    onCancel: () -> Unit,
    onRetry: () -> Unit,
    onDismiss: () -> Unit,
    onClose: () -> Unit,
    onNavigateToDynamicTools: (String) -> Unit,
    upcomingTool: c0_2<ToolEntity?>,
    updateTool: c0_2<ToolEntity?>
) {
    // collectLatest cancels an unfinished batch when a newer one arrives, so that batch's clear
    // may not run.
    viewModel.events.flow.collectLatest { actions ->
        ActionCollector(viewModel, onTap, onImagine, onCancel, onRetry, onDismiss, onClose, onNavigateToDynamicTools, upcomingTool, updateTool, actions)
    }
}
