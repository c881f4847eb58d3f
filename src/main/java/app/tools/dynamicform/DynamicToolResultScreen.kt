/*
 * Shows a dynamic tool's result and turns the view model's events into platform calls. On first
 * composition the route's JSON is decoded back to the nav info and sent as
 * NavigateEventPlaceholder. The state then supplies the model whose contents are drawn. Taps go to
 * onAction, and each event is passed to handle, which closes, copies, shares or opens a link.
 */
package app.tools.dynamicform

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.di.AppComponent
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import app.tools.model.ToolActionType
import app.tools.model.ToolComponent
import app.tools.model.ToolType
import app.tools.screens.ToolScaffold
import app.ui3.CloseEvent
import app.ui3.ComponentClickEvent
import app.ui3.CopyTextEvent
import app.ui3.DismissClicked
import app.ui3.DynamicToolEvent
import app.ui3.DynamicToolViewModel
import app.ui3.FeedbackSentEvent
import app.ui3.NavigateEvent
import app.ui3.NavigateEventPlaceholder
import app.ui3.ResetToolEvent
import app.ui3.ShareClicked
import app.ui3.ShareTextEvent
import app.ui3.ThumbsDownClicked
import app.ui3.ThumbsUpClicked
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.DynamicToolResult
import co.landero.luzia.features.tools.presentation.tools.dynamic.navigation.DynamicToolNavInfo
import dagger.hilt.internal.GeneratedComponentManager
import theme.AppTheme

/**
 * The DynamicToolResult route over [DynamicToolViewModel]: configContent is the tool's
 * [DynamicToolNavInfo] as JSON; the result is the one the tool's run left in the graph's
 * DynamicToolResultHandler. Its buttons (copy, new, links), share and the feedback thumbs are the
 * view model's actions; its events close, copy, share, open a link or go back to the tool.
 */
@Composable
fun DynamicToolResultScreen(entry: NavBackStackEntry, onBack: () -> Unit) {
    val viewModel: DynamicToolViewModel = hiltViewModel(entry)
    val state by viewModel.resultState.stateFlow.collectAsState()
    val events by viewModel.observeState().collectAsState()
    val context = LocalContext.current
    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
    // Keyed on the view model, so decoding and the start action run once per view model instance;
    // fromJson gives a nullable value, passed on unchanged.
    LaunchedEffect(viewModel) {
        val component = (context.applicationContext as GeneratedComponentManager<*>).generatedComponent()
        val moshi = (component as AppComponent).jsonProvider.get()
        val json = entry.toRoute<DynamicToolResult>().configContent
        viewModel.onAction(NavigateEventPlaceholder(moshi.adapter(DynamicToolNavInfo::class.java).fromJson(json)))
    }
    // Only the first pending event is handled per change of the list.
    LaunchedEffect(events) {
        events.firstOrNull()?.let { event -> viewModel.handleEvent(event) { handle(it, context, navigation, onBack) } }
    }
    // System back sends the same DismissClicked as the top bar back, so both go through the view
    // model instead of closing the screen directly.
    BackHandler { viewModel.onAction(DismissClicked) }
    val model = state.toolModel
    ToolScaffold(
        title = model?.name.orEmpty(),
        onBack = { viewModel.onAction(DismissClicked) },
        testTag = "dynamicToolResultScreen",
        bottomBar = {
            if (model != null) {
                // Share and feedback buttons appear only once a model is loaded; the thumbs only
                // while showFeedback is set.
                Row {
                    TextButton(onClick = { viewModel.onAction(ShareClicked) }) {
                        Text(stringResource(R.string.referral_share))
                    }
                    if (state.showFeedback) {
                        TextButton(onClick = { viewModel.onAction(ThumbsUpClicked) }) {
                            Text(stringResource(R.string.chat_feedback_like))
                        }
                        TextButton(onClick = { viewModel.onAction(ThumbsDownClicked) }) {
                            Text(stringResource(R.string.chat_feedback_dislike))
                        }
                    }
                }
            }
        },
    ) { modifier ->
        Column(
            modifier.verticalScroll(rememberScrollState()).padding(16.dp).testTag("dynamicToolResult"),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Each content component reports taps by its id.
            model?.contents?.forEach { component ->
                ResultComponent(component) { viewModel.onAction(ComponentClickEvent(component.id)) }
            }
        }
    }
}

/**
 * Runs one event's platform side effect; a feedback event needs none here.
 */
private fun handle(event: DynamicToolEvent, context: Context, navigation: NavigationActions, onBack: () -> Unit) {
    // Copied text goes to the clipboard with no label. Shared text goes through a chooser started
    // with FLAG_ACTIVITY_NEW_TASK, which startActivity needs when the context is not an Activity.
    when (event) {
        // Both closing and resetting the tool just leave this route through onBack.
        CloseEvent, is ResetToolEvent -> onBack()
        is CopyTextEvent -> context.getSystemService(ClipboardManager::class.java)!!
            .setPrimaryClip(ClipData.newPlainText(null, event.text))
        is ShareTextEvent -> context.startActivity(
            Intent.createChooser(
                Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, event.text),
                null,
            ).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
        is NavigateEvent -> navigation.openUri(Uri.parse(event.link), null)
        FeedbackSentEvent -> Unit
    }
}

/**
 * Draws one result component: a button only when it has a real action, anything else as one text
 * block. A component with no text draws nothing.
 */
@Composable
private fun ResultComponent(component: ToolComponent, onClick: () -> Unit) {
    if (component.type == ToolType.BUTTON) {
        // The mapper turns a missing action into NONE, so buttons without an action are hidden.
        if (component.actionType != null && component.actionType != ToolActionType.NONE) {
            TextButton(onClick = onClick, modifier = Modifier.testTag("dynamicButton_${component.id}")) {
                Text(component.title)
            }
        }
        return
    }
    // Non-empty title, subtitle and content (or raw HTML when content is null) are joined by
    // newlines. Title Answer, no subtitle and content 42 give Answer on one line and 42 on the
    // next.
    val text = listOfNotNull(
        component.title.ifEmpty { null },
        component.subtitle,
        component.content ?: component.rawHTML,
    ).joinToString("\n")
    if (text.isNotEmpty()) {
        Text(
            text,
            style = if (component.type == ToolType.TITLE) {
                AppTheme.typography.heading.small
            } else {
                AppTheme.typography.body.regular.large
            },
            color = AppTheme.colors.text.primary,
        )
    }
}
