package app.tools.dynamicform

import analytics.AnalyticsRouter
import android.content.ClipData
import android.content.ClipboardManager
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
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
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.tools.DynamicToolCopyClicked
import app.chat.tools.DynamicToolInputSelected
import app.chat.tools.DynamicToolNewClicked
import app.chat.tools.DynamicToolSubmitClicked
import app.chat.tools.DynamicTools
import app.links.model.LinkAction
import app.links.model.WidgetType
import app.tools.screens.ToolScaffold
import app.element.ElementType
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.core.navigation.usersession.DynamicToolResult
import co.landero.luzia.core.tools.domain.model.DynamicToolConfig
import co.landero.luzia.features.tools.presentation.tools.dynamic.navigation.DynamicToolNavInfo
import files.FileInfo
import kotlinx.coroutines.channels.Channel
import co.landero.luzia.R
import co.landero.luzia.core.tools.data.models.DynamicToolComponentDto
import co.landero.luzia.core.tools.data.models.DynamicToolConfigDto
import co.landero.luzia.core.tools.data.models.DynamicToolConfigItemDto
import co.landero.luzia.core.tools.data.models.DynamicToolDto
import com.slack.eithernet.ApiResult
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import tools.network.ToolsApi
import theme.AppTheme
import app.tools.dynamic.DynamicToolResultHandler
import network.errors.AvatarFailure

data class DynamicToolFormState(
    val tool: DynamicToolDto? = null,
    /** What the user entered per component id: the text of an input, the option id of a selector. */
    val values: Map<String, String> = emptyMap(),
    val isLoading: Boolean = true,
    val isProcessing: Boolean = false,
    val result: DynamicToolDto? = null,
    val failed: Boolean = false,
)

/**
 * A dynamic tool (route DynamicTool(toolId, origin)): its form is described by the server
 * (dynamic-tools/{toolId}: title, subtitles, inputs, selectors, a button); the user fills it and
 * the entries go to dynamic-tools/{toolId}/process as the multipart "payload" part
 * ([DynamicToolConfigDto]). The answer is another component list, shown as the result.
 */
class DynamicToolFormViewModel(
    private val toolsApi: ToolsApi,
    private val moshi: Moshi,
    savedStateHandle: SavedStateHandle,
    private val analytics: AnalyticsRouter = AnalyticsRouter(emptyList()),
    private val resultHandler: DynamicToolResultHandler? = null,
) : ViewModel() {

    val toolId: String = checkNotNull(savedStateHandle.get<String>("toolId"))
    private val origin: String? = savedStateHandle.get<String>("origin")

    private val _state = MutableStateFlow(DynamicToolFormState())
    val state: StateFlow<DynamicToolFormState> = _state

    init {
        analytics.trackScreen(DynamicTools(toolId), emptyMap())
        viewModelScope.launch { load() }
    }

    suspend fun load() {
        _state.update { it.copy(isLoading = true, failed = false) }
        when (val result = toolsApi.getDynamicTool(toolId)) {
            is ApiResult.Success -> _state.update { state ->
                val defaults = result.value.body
                    .filter { it.type == WidgetType.SELECTOR && it.options.isNotEmpty() }
                    .associate { it.id to it.options.first().id }
                state.copy(tool = result.value, values = defaults, isLoading = false)
            }
            is ApiResult.Failure -> _state.update { it.copy(isLoading = false, failed = true) }
        }
    }

    fun onValueChanged(componentId: String, value: String) =
        _state.update { it.copy(values = it.values + (componentId to value)) }

    fun onOptionSelected(componentId: String, optionId: String) {
        analytics.trackCustomAction(DynamicToolInputSelected(toolId, componentId))
        onValueChanged(componentId, optionId)
    }

    /** A result button of action "copy": the result's HTML text goes to the clipboard. */
    fun onCopyClicked(clipboard: ClipboardManager) {
        analytics.trackAction(DynamicToolCopyClicked.DEFAULT, emptyMap())
        val html = _state.value.result
            ?.let { (it.body + it.footer).firstOrNull { c -> c.type == WidgetType.HTML } }
        clipboard.setPrimaryClip(ClipData.newPlainText(null, html?.content ?: html?.rawHTML.orEmpty()))
    }

    /** A result button of action "navigate": the result and the entries go, the form loads again. */
    fun onNewClicked() {
        analytics.trackAction(DynamicToolNewClicked.DEFAULT, emptyMap())
        _state.value = DynamicToolFormState()
        viewModelScope.launch { load() }
    }

    /** True when every input of the form has something in it. */
    fun canSubmit(state: DynamicToolFormState = _state.value): Boolean =
        state.tool != null && !state.isProcessing &&
            state.tool.body.filter { it.type == WidgetType.MEDIA_INPUT }
                .all { !state.values[it.id].isNullOrBlank() }

    /** The DynamicToolResult route's configContent (DynamicToolNavInfo as JSON) of each submit. */
    val openResult = Channel<String>(Channel.BUFFERED)

    /**
     * The entries are run through [resultHandler], which keeps the result; on success the DynamicToolResult route
     * opens to show it.
     */
    fun submit() {
        if (!canSubmit()) return
        val items = configItems(_state.value)
        analytics.trackCustomAction(DynamicToolSubmitClicked(toolId, origin, ArrayList(items.mapNotNull { it.option })))
        val config = items.map {
            DynamicToolConfig(it.componentId, ElementType.Companion.fromValue(it.type), it.option, it.content)
        }
        val navInfo = DynamicToolNavInfo(toolId, origin.orEmpty(), null, FileInfo.NONE, config)
        val handler = checkNotNull(resultHandler)
        viewModelScope.launch {
            _state.update { it.copy(isProcessing = true, failed = false) }
            val ok = handler.handle(navInfo) is AvatarFailure
            _state.update { it.copy(isProcessing = false, failed = !ok) }
            if (ok) openResult.send(moshi.adapter(DynamicToolNavInfo::class.java).toJson(navInfo))
        }
    }

    private fun configItems(state: DynamicToolFormState) =
        state.tool!!.body.filter { it.type == WidgetType.MEDIA_INPUT || it.type == WidgetType.SELECTOR }
            .map { component ->
                val value = state.values[component.id]
                DynamicToolConfigItemDto(
                    componentId = component.id,
                    type = component.type!!.value,
                    option = value.takeIf { component.type == WidgetType.SELECTOR },
                    content = value.takeIf { component.type == WidgetType.MEDIA_INPUT },
                )
            }

    suspend fun process() {
        val state = _state.value
        state.tool ?: return
        val items = configItems(state)
        analytics.trackCustomAction(DynamicToolSubmitClicked(toolId, origin, ArrayList(items.mapNotNull { it.option })))
        val payload = moshi.adapter(DynamicToolConfigDto::class.java).toJson(DynamicToolConfigDto(items))
        val body = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("payload", payload).build()
        _state.update { it.copy(isProcessing = true, failed = false) }
        when (val result = toolsApi.processDynamicTool(toolId, body)) {
            is ApiResult.Success -> _state.update { it.copy(isProcessing = false, result = result.value) }
            is ApiResult.Failure -> _state.update { it.copy(isProcessing = false, failed = true) }
        }
    }
}

/**
 * The dynamic tool's screen over [DynamicToolFormViewModel]: the server's form; a submit opens the DynamicToolResult
 * route.
 */
@Composable
fun DynamicToolScreen(onBack: () -> Unit, viewModel: DynamicToolFormViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    val navigation = DefaultStore.DEFAULT_STORE.current as NavigationActions
    LaunchedEffect(viewModel) {
        for (json in viewModel.openResult) navigation.openRoute(DynamicToolResult(json), null)
    }
    ToolScaffold(title = state.tool?.name ?: "", onBack = onBack, testTag = "dynamicToolScreen") { modifier ->
        Column(
            modifier.verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
        ) {
            if (state.isLoading || state.isProcessing) LinearProgressIndicator(Modifier.fillMaxWidth())
            state.tool?.description?.let { Text(it, style = AppTheme.typography.body.regular.medium) }
            state.tool?.body?.forEach { component ->
                FormComponent(
                    component,
                    state.values[component.id],
                    viewModel::onValueChanged,
                    viewModel::onOptionSelected,
                    viewModel.canSubmit(state),
                    viewModel::submit,
                )
            }
            if (state.failed) {
                Text(stringResource(R.string.tool_failed), color = AppTheme.colors.actions.destructive.background)
            }
            state.result?.let { result ->
                Column(Modifier.testTag("dynamicToolResult"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    val context = LocalContext.current
                    (result.body + result.footer).forEach { component ->
                        ResultComponent(component) { action ->
                            if (action == LinkAction.COPY) {
                                viewModel.onCopyClicked(context.getSystemService(ClipboardManager::class.java)!!)
                            } else {
                                viewModel.onNewClicked()
                            }
                        }
                    }
                }
            }
        }
    }
}

@Composable
private fun FormComponent(
    component: DynamicToolComponentDto,
    value: String?,
    onValueChanged: (String, String) -> Unit,
    onOptionSelected: (String, String) -> Unit,
    canSubmit: Boolean,
    onSubmit: () -> Unit,
) {
    when (component.type) {
        WidgetType.TITLE -> Text(component.title ?: component.content.orEmpty(), style = AppTheme.typography.h4)
        WidgetType.SUBTITLE -> Text(
            component.subtitle ?: component.content.orEmpty(),
            style = AppTheme.typography.heading.small,
        )
        WidgetType.HTML -> Text(component.content ?: component.rawHTML.orEmpty())
        WidgetType.MEDIA_INPUT -> OutlinedTextField(
            value = value.orEmpty(),
            onValueChange = { text ->
                onValueChanged(component.id, component.maxLength?.let { text.take(it) } ?: text)
            },
            label = component.title?.let { { Text(it) } },
            placeholder = component.placeholder?.let { { Text(it) } },
            modifier = Modifier.fillMaxWidth().testTag("dynamicInput_${component.id}"),
        )
        WidgetType.SELECTOR -> Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
            component.title?.let { Text(it, style = AppTheme.typography.medium.body.medium) }
            component.options.forEach { option ->
                FilterChip(
                    selected = option.id == value,
                    onClick = { onOptionSelected(component.id, option.id) },
                    label = { Text(option.title ?: option.id) },
                    modifier = Modifier.testTag("dynamicOption_${option.id}"),
                )
            }
        }
        WidgetType.BUTTON -> Button(
            onClick = onSubmit,
            enabled = canSubmit,
            modifier = Modifier.testTag("dynamicSubmit"),
        ) {
            Text(component.title ?: stringResource(R.string.tool_send))
        }
        null -> Unit
    }
}

@Composable
internal fun ResultComponent(component: DynamicToolComponentDto, onButton: ((LinkAction) -> Unit)? = null) {
    val action = component.actionType
    val isAction = action == LinkAction.COPY || action == LinkAction.NAVIGATE
    if (component.type == WidgetType.BUTTON && isAction && onButton != null) {
        TextButton(onClick = { onButton(action!!) }, modifier = Modifier.testTag("dynamicButton_${component.id}")) {
            Text(component.title.orEmpty())
        }
        return
    }
    val text = listOfNotNull(component.title, component.subtitle, component.content ?: component.rawHTML)
        .joinToString("\n")
    if (text.isNotEmpty()) {
        val style = if (component.type == WidgetType.TITLE) {
            AppTheme.typography.heading.small
        } else {
            AppTheme.typography.body.regular.large
        }
        Text(text, style = style)
    }
}
