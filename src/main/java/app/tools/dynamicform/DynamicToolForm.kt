/*
 * Renders the dynamic tool form and routes its input to the view model. User input goes to
 * handleAction as actions. The view model's events come back through observeState and become
 * navigation, pickers, toasts or the open selector. Picked files come back from the activity
 * result launchers as received events carrying uri, name and size. The local selector state
 * decides which selector shows its option chips.
 */
package app.tools.dynamicform

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.widget.Toast
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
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
import app.tools.dynamic.AttachmentRequested
import app.tools.dynamic.BackRequested
import app.tools.dynamic.DocumentReceivedEvent
import app.tools.dynamic.DynamicToolViewModel
import app.tools.dynamic.DynamicToolsViewState
import app.tools.dynamic.FilesRequested
import app.tools.dynamic.GalleryRequested
import app.tools.dynamic.ImageReceivedEvent
import app.tools.dynamic.InputTextChangedEvent
import app.tools.dynamic.NavigateBack
import app.tools.dynamic.NavigateToResult
import app.tools.dynamic.NavigateToTemplateOptionsSelector
import app.tools.dynamic.OnCreateEvent
import app.tools.dynamic.OnOptionsSelectorApplied
import app.tools.dynamic.OpenPdfEvent
import app.tools.dynamic.OptionSelectedEvent
import app.tools.dynamic.PickImagesEvent
import app.tools.dynamic.RefreshRequested
import app.tools.dynamic.ResetSelection
import app.tools.dynamic.ShowErrorEvent
import app.tools.dynamic.ShowUnknownErrorEvent
import app.tools.dynamic.SubmitRequested
import app.tools.dynamic.ToolNavBase
import app.tools.model.ToolComponent
import app.tools.model.ToolType
import app.tools.screens.ToolScaffold
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.DynamicTool
import co.landero.luzia.core.navigation.usersession.DynamicToolResult
import co.landero.luzia.features.tools.presentation.tools.dynamic.navigation.DynamicToolNavInfo
import dagger.hilt.internal.GeneratedComponentManager
import theme.AppTheme

/**
 * The DynamicTool route over [DynamicToolViewModel]: the server's form with its text input, its
 * selectors (a selector's options open on a tap and one is applied), a document or an image as the
 * attachment and the submit, which opens the DynamicToolResult route with the entries.
 */
@Composable
fun DynamicToolScreen(entry: NavBackStackEntry, onBack: () -> Unit) {
    // Scoped to the back stack entry, so the form's state lives as long as this route.
    val viewModel: DynamicToolViewModel = hiltViewModel(entry)
    val state by viewModel._uiState.stateFlow.collectAsState()
    // The pending events as a list; each change re-runs the events effect below.
    val events by viewModel.observeState().collectAsState()
    val context = LocalContext.current
    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
    // The selector whose options are shown; null when none is open.
    var selector by remember { mutableStateOf<ToolComponent?>(null) }
    // A cancelled pick gives a null uri and nothing is dispatched; otherwise fileOf reads name and
    // size and the document event is sent.
    val pickDocument = rememberLauncherForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        uri?.let { fileOf(context, it) { name, size -> DocumentReceivedEvent(it.toString(), name, size) } }
            ?.let(viewModel::handleAction)
    }
    // Same as the document picker, but the result becomes an image received event.
    val pickImage = rememberLauncherForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
        uri?.let { fileOf(context, it) { name, size -> ImageReceivedEvent(it.toString(), name, size) } }
            ?.let(viewModel::handleAction)
    }
    // Keyed on the view model, so the tool id and origin are read from the route and sent once per
    // view model instance, not on each recomposition.
    LaunchedEffect(viewModel) {
        val route = entry.toRoute<DynamicTool>()
        viewModel.handleAction(OnCreateEvent(route.toolId, route.origin))
    }
    LaunchedEffect(events) {
        // Only the first pending event is handled each time the list changes.
        events.firstOrNull()?.let { event ->
            viewModel.handleEvent(event) {
                when (it) {
                    // The result route gets the entries as JSON, and the selector event opens that
                    // component's chips by setting selector.
                    NavigateBack -> onBack()
                    is NavigateToResult ->
                        navigation.openRoute(DynamicToolResult(toJson(context, it.config)), null)
                    is NavigateToTemplateOptionsSelector -> selector = it.configOption
                    // Limits the document picker to PDF files.
                    OpenPdfEvent -> pickDocument.launch(arrayOf("application/pdf"))
                    // The image picker offers images only, no video.
                    PickImagesEvent -> pickImage.launch(
                        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly),
                    )
                    // The two error events differ only in the toast's text.
                    ShowErrorEvent -> toast(context, R.string.something_went_wrong)
                    ShowUnknownErrorEvent -> toast(context, R.string.oops_something_went_wrong)
                    else -> Unit
                }
            }
        }
    }
    // The title stays empty until the tool model has loaded.
    ToolScaffold(
        title = state.toolModel?.name.orEmpty(),
        onBack = { viewModel.handleAction(BackRequested) },
        testTag = "dynamicToolScreen",
    ) { modifier ->
        Column(
            modifier.verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (state.isLoading) LinearProgressIndicator(Modifier.fillMaxWidth())
            state.toolModel?.description?.let {
                Text(it, style = AppTheme.typography.body.regular.medium, color = AppTheme.colors.text.primary)
            }
            // A component's chips show only when its id matches the open selector; applying an
            // option closes them.
            state.toolModel?.body?.forEach { component ->
                FormComponent(component, state, component.id == selector?.id, viewModel::handleAction) {
                    selector = null
                }
            }
            // An empty error message falls back to the generic tool failure text.
            if (state.isError) {
                Text(
                    state.errorMessage.ifEmpty { stringResource(R.string.tool_failed) },
                    color = AppTheme.colors.actions.destructive.background,
                )
                TextButton(onClick = { viewModel.handleAction(RefreshRequested) }) {
                    Text(stringResource(R.string.imagine_try_again))
                }
            }
        }
    }
}

/**
 * Draws one server component by its type; component types without a branch draw nothing. Input and
 * taps go out as actions through onAction, and onSelectorClosed lets the screen close the chips
 * after an option is applied.
 */
@Composable
private fun FormComponent(
    component: ToolComponent,
    state: DynamicToolsViewState,
    selectorOpen: Boolean,
    onAction: (ToolNavBase) -> Unit,
    onSelectorClosed: () -> Unit,
) {
    val textColor = AppTheme.colors.text.primary
    when (component.type) {
        ToolType.TITLE -> Text(component.title, style = AppTheme.typography.h4, color = textColor)
        // A subtitle without its own text shows the title.
        ToolType.SUBTITLE -> Text(
            component.subtitle ?: component.title,
            style = AppTheme.typography.heading.small,
            color = textColor,
        )
        // Content is preferred over raw HTML, and either is shown as plain text, not rendered.
        ToolType.HTML -> Text(component.content ?: component.rawHTML.orEmpty(), color = textColor)
        ToolType.MEDIA_INPUT -> Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // Text longer than maxLength is cut before it is sent: with maxLength 5, typing
            // abcdefg sends abcde. Without maxLength the text is sent whole. An empty title gives
            // no label.
            OutlinedTextField(
                value = state.inputText,
                onValueChange = { text ->
                    onAction(InputTextChangedEvent(component.maxLength?.let { text.take(it) } ?: text))
                },
                label = component.title.ifEmpty { null }?.let { { Text(it) } },
                placeholder = component.placeholder?.let { { Text(it) } },
                modifier = Modifier.fillMaxWidth().testTag("dynamicInput_${component.id}"),
            )
            Row {
                // Each button sends AttachmentRequested first, then the source, in that order.
                TextButton(onClick = { onAction(AttachmentRequested); onAction(FilesRequested) }) {
                    Text(stringResource(R.string.document_tool_pick))
                }
                TextButton(onClick = { onAction(AttachmentRequested); onAction(GalleryRequested) }) {
                    Text(stringResource(R.string.chat_attach_image))
                }
            }
            // The picked file's name and its delete button show only once a file is set.
            if (state.inputFileName.isNotEmpty()) {
                Row {
                    Text(state.inputFileName, style = AppTheme.typography.body.regular.medium, color = textColor)
                    TextButton(onClick = { onAction(ResetSelection) }) {
                        Text(stringResource(R.string.common_action_delete))
                    }
                }
            }
        }
        ToolType.SELECTOR -> Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // The chosen option id for this selector, or null when nothing was chosen yet.
            val selected = state.currentOptionsSelected?.find { it.componentId == component.id }?.optionId
            // A tap on the title only sends an action; the chips open only when the screen's
            // selector is set, which only a NavigateToTemplateOptionsSelector event naming this
            // component does.
            Text(
                component.title,
                style = AppTheme.typography.medium.body.medium,
                color = textColor,
                modifier = Modifier.clickable { onAction(OptionSelectedEvent(component.id)) }
                    .testTag("dynamicSelector_${component.id}"),
            )
            val current = component.options.find { it.id == selected }
            // Shows the option's title, the raw id when no option has that id, or nothing.
            Text(current?.title ?: selected.orEmpty(), color = textColor)
            if (selectorOpen) {
                // Applying an option sends it with the component id and closes the chips at once;
                // a chip without a title shows its id.
                component.options.forEach { option ->
                    FilterChip(
                        selected = option.id == selected,
                        onClick = {
                            onAction(OnOptionsSelectorApplied(component.id, option))
                            onSelectorClosed()
                        },
                        label = { Text(option.title ?: option.id.orEmpty()) },
                        modifier = Modifier.testTag("dynamicOption_${option.id}"),
                    )
                }
            }
        }
        // Disabled while loading, so a submit can't be sent twice during a run.
        ToolType.BUTTON -> Button(
            onClick = { onAction(SubmitRequested) },
            enabled = state.actionEnabled && !state.isLoading,
            modifier = Modifier.testTag("dynamicSubmit"),
        ) {
            // An empty title falls back to the default send text.
            Text(component.title.ifEmpty { stringResource(R.string.tool_send) })
        }
        else -> Unit
    }
}

/** The picked file's display name and size, as [event] takes them. */
private fun fileOf(context: Context, uri: Uri, event: (String, Long) -> ToolNavBase): ToolNavBase {
    val projection = arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE)
    // A null cursor or an empty one gives an empty name and size 0; columns 0 and 1 follow the
    // projection's order.
    val (name, size) = context.contentResolver.query(uri, projection, null, null, null)?.use {
        if (it.moveToFirst()) it.getString(0).orEmpty() to it.getLong(1) else null
    } ?: ("" to 0L)
    // An empty name falls back to the uri's last path segment, so a uri ending in /images/42 gives
    // the name 42.
    return event(name.ifEmpty { uri.lastPathSegment.orEmpty() }, size)
}

/**
 * Gets Moshi from the application's generated Hilt component and encodes the nav info as JSON. The
 * result screen decodes the same route argument with the same adapter type.
 */
private fun toJson(context: Context, navInfo: DynamicToolNavInfo): String {
    val component = (context.applicationContext as GeneratedComponentManager<*>).generatedComponent()
    return (component as AppComponent).jsonProvider.get().adapter(DynamicToolNavInfo::class.java).toJson(navInfo)
}

/**
 * Short toast with a string resource id.
 */
private fun toast(context: Context, text: Int) = Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
