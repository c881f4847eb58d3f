package app.tools

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.ui.platform.LocalContext
import app.personality.ToolEntity
import app.session.ui.ShowUpcomingPopup
import app.session.ui.ShowUpdatePopup
import co.landero.luzia.R
import update.openStoreListing

/**
 * The Tools tab of the landing screen: the tools of the local tools table, in their order. A tap
 * opens the tool by the rule of the tools screen's TappedOnTool handling (app/dispatch/ActionRouter
 * kind 5): dynamic tools first, then the built-in ids; a tool that is neither opens the coming-soon
 * popup (with its upcoming texts) or, not announced, the update popup (its button opens the store).
 * [visible] is true once when the tab has just been selected from the bottom bar.
 */
@Composable
fun ToolsScreen(
    visible: Boolean,
    onNavigateToImagine: (String) -> Unit,
    onNavigateToVision: () -> Unit,
    onNavigateToDocumentTool: () -> Unit,
    onNavigateToMathTool: () -> Unit,
    onNavigateToWeb: (String) -> Unit,
    onNavigateToDorreRel: () -> Unit,
    onNavigateToSignup: () -> Unit,
    onNavigateToDynamicTools: (String, String) -> Unit,
) {
    val viewModel: ToolsTabViewModel = hiltViewModel()
    val tools by viewModel.tools.collectAsState()
    LaunchedEffect(visible) {
        if (visible) viewModel.onShownFromBottomBar()
    }
    Column(modifier = Modifier.fillMaxSize().testTag("containerTools")) {
        Text(
            text = stringResource(R.string.landing_tab_tools),
            style = MaterialTheme.typography.headlineSmall,
            modifier = Modifier.padding(16.dp),
        )
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            items(tools, key = { it.id }) { tool ->
                ToolRow(tool) {
                    viewModel.onToolTapped(tool)
                    when {
                        tool.isDynamic -> onNavigateToDynamicTools(tool.id, "tools")
                        tool.id == "documents" -> onNavigateToDocumentTool()
                        tool.id == "image_creation" || tool.id == "christmas_postcard" -> onNavigateToImagine(tool.id)
                        tool.id == "image_recognition" -> onNavigateToVision()
                        tool.id == "math" -> onNavigateToMathTool()
                        else -> viewModel.onToolUnavailable(tool)
                    }
                }
            }
        }
    }
    val context = LocalContext.current
    val close = { viewModel.popup.value = null }
    when (val popup = viewModel.popup.collectAsState().value) {
        is ShowUpcomingPopup -> ToolPopup(popup.tool.upcoming?.name ?: popup.tool.name, popup.tool.upcoming?.description.orEmpty(), null, close)
        is ShowUpdatePopup -> ToolPopup(popup.tool.name, stringResource(R.string.tools_update_message), { close(); openStoreListing(context) }, close)
        else -> {}
    }
}

@Composable
private fun ToolPopup(title: String, text: String, onUpdate: (() -> Unit)?, onClose: () -> Unit) {
    AlertDialog(
        onDismissRequest = onClose,
        title = { Text(title) },
        text = { Text(text) },
        confirmButton = {
            if (onUpdate != null) TextButton(onClick = onUpdate, modifier = Modifier.testTag("toolUpdate")) { Text(stringResource(R.string.force_update_button)) }
        },
        dismissButton = { TextButton(onClick = onClose, modifier = Modifier.testTag("toolPopupClose")) { Text(stringResource(R.string.dorrerel_close)) } },
    )
}

@Composable
private fun ToolRow(tool: ToolEntity, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .testTag("tool_${tool.id}"),
    ) {
        Text(text = tool.name, style = MaterialTheme.typography.titleMedium)
        if (tool.description.isNotEmpty()) {
            Text(text = tool.description, style = MaterialTheme.typography.bodyMedium)
        }
        if (tool.upcoming != null) {
            Text(text = stringResource(R.string.tools_coming_soon), style = MaterialTheme.typography.labelSmall)
        }
    }
}
