/*
 * Renders the Tools tab from ToolsViewModel state and sends taps back to the view model as
 * actions. The two popup states live here, remembered across recompositions. They are handed to
 * ActionCollectionRunner, which receives them alongside the navigation callbacks, and the popups
 * clear them again on close. When the effect starts, the tab first reports its visibility to the
 * view model and only then starts the runner.
 */
package app.tools

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.TextButton
import androidx.compose.ui.platform.LocalContext
import app.home2.Streak
import app.personality.ToolEntity
import app.session.ui.ActionCollectionRunner
import app.session.ui.ActionEvent
import app.session.ui.AttachmentDialogs
import app.session.ui.OnCreateFromBottomBarEvent
import app.session.ui.TappedOnTool
import app.session.ui.ToolsViewModel
import co.landero.luzia.R
import theme.AppTheme
import update.openStoreListing

/**
 * The Tools tab of the landing screen over [ToolsViewModel]: its tools (the featured ones first), the
 * user's streak, the Bestie points banner while it is not closed, and the popups of tools this version cannot open. A tap
 * goes to the view model, whose events ([ActionCollectionRunner]) open the tool's route or its popup.
 * [visible] is true when the tab has just been selected from the bottom bar.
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
    val viewModel: ToolsViewModel = hiltViewModel()
    // Collecting the state makes every state change recompose the tab.
    val state by viewModel.getState().collectAsState()
    // Passed to the runner below. While it is non-null, the coming-soon popup for that tool stays
    // shown; setting it to null hides the popup.
    val upcomingTool = remember { mutableStateOf<ToolEntity?>(null) }
    // Passed to the runner the same way. While it is non-null, the update popup shows, offering
    // the store listing.
    val updateTool = remember { mutableStateOf<ToolEntity?>(null) }
    // Keyed on the view model, so the effect runs once per view-model instance. A later change of
    // visible does not resend the event.
    LaunchedEffect(viewModel) {
        viewModel.onAction(OnCreateFromBottomBarEvent(visible))
        // Dynamic tools get the source "tools" added here, the same source that tool taps pass
        // below.
        ActionCollectionRunner(viewModel, onNavigateToWeb, onNavigateToImagine, onNavigateToDocumentTool, onNavigateToVision, onNavigateToDorreRel, onNavigateToMathTool, { onNavigateToDynamicTools(it, "tools") }, upcomingTool, updateTool)
    }
    Column(modifier = Modifier.fillMaxSize().testTag("containerTools")) {
        Text(
            text = stringResource(R.string.landing_tab_tools),
            style = AppTheme.typography.heading.medium,
            color = AppTheme.colors.text.primary,
            modifier = Modifier.padding(16.dp),
        )
        // The user's streak and points (absolute: CombineStateTask) when gamification is on; a tap opens DorreRel.
        state.gamificationData?.let { Streak(it, onNavigateToDorreRel, pointsAreAbsolute = true) }
        // A tap anywhere on the row sends ActionEvent. The close button sends AttachmentDialogs
        // instead, because the button consumes its own click.
        if (state.showDorreRelBanner) {
            Row(
                modifier = Modifier.fillMaxWidth().clickable { viewModel.onAction(ActionEvent) }.padding(horizontal = 16.dp).testTag("dorreRelBanner"),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1f) gives the title all the free width, which pushes the close button to
                // the row's end.
                Text(stringResource(R.string.dorrerel_title), style = AppTheme.typography.body.bold.style, color = AppTheme.colors.text.primary, modifier = Modifier.weight(1f))
                TextButton(onClick = { viewModel.onAction(AttachmentDialogs) }, modifier = Modifier.testTag("dorreRelBannerClose")) { Text(stringResource(R.string.dorrerel_close)) }
            }
        }
        LazyColumn(modifier = Modifier.fillMaxWidth()) {
            // Rows are keyed by tool id, so they keep their identity when the list reorders;
            // LazyColumn requires these ids to be unique.
            items(state.tools, key = { it.id }) { tool ->
                ToolRow(tool) { state.onAction(TappedOnTool(tool, "tools")) }
            }
        }
    }
    // Read here because the update button's onClick lambda cannot read a composition local.
    val context = LocalContext.current
    // The title comes from the upcoming info when present, else the tool's name, and the text is
    // empty when there is no description. Passing a null onUpdate leaves out the update button.
    upcomingTool.value?.let { tool ->
        ToolPopup(tool.upcoming?.name ?: tool.name, tool.upcoming?.description.orEmpty(), null) { upcomingTool.value = null }
    }
    // Update clears the popup and then opens the store listing; dismissing only clears it.
    updateTool.value?.let { tool ->
        ToolPopup(tool.name, stringResource(R.string.tools_update_message), { updateTool.value = null; openStoreListing(context) }) { updateTool.value = null }
    }
}

/**
 * Dismissing outside the dialog and pressing the close button both call onClose; the confirm slot
 * stays empty when onUpdate is null.
 */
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

/**
 * One clickable row. The name always shows. The description shows only when it is non-empty, and a
 * coming-soon line in the accent colour appears when upcoming is set. The row is tagged tool_<id>
 * for tests.
 */
@Composable
private fun ToolRow(tool: ToolEntity, onClick: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp)
            .testTag("tool_${tool.id}"),
    ) {
        Text(text = tool.name, style = AppTheme.typography.body.bold.style, color = AppTheme.colors.text.primary)
        if (tool.description.isNotEmpty()) {
            Text(text = tool.description, style = AppTheme.typography.body.regular.style, color = AppTheme.colors.text.secondary)
        }
        if (tool.upcoming != null) {
            Text(text = stringResource(R.string.tools_coming_soon), style = AppTheme.typography.body.regular.style, color = AppTheme.colors.accent.main)
        }
    }
}
