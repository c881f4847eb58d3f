package app.tools.dynamicform

import analytics.AnalyticsRouter
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Intent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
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
import androidx.navigation.NavBackStackEntry
import app.chat.tools.DynamicToolCopyClicked
import app.chat.tools.DynamicToolNewClicked
import app.links.model.LinkAction
import app.chat.tools.DynamicToolShareClicked
import app.chat.tools.DynamicToolsResult
import app.links.model.WidgetType
import app.tools.screens.ToolScaffold
import co.landero.luzia.R
import co.landero.luzia.core.tools.data.models.DynamicToolConfigDto
import co.landero.luzia.core.tools.data.models.DynamicToolConfigItemDto
import co.landero.luzia.features.tools.presentation.tools.dynamic.navigation.DynamicToolNavInfo
import com.slack.eithernet.ApiResult
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import okhttp3.MultipartBody
import tools.network.ToolsApi

/**
 * The DynamicToolResult route: configContent is the tool's [DynamicToolNavInfo] as JSON (as the
 * tree's tool screen sends it); its entries go to dynamic-tools/{toolId}/process as the multipart
 * "payload" part ([DynamicToolConfigDto]), and the answer's components are the result.
 */
class DynamicToolResultViewModel(
    private val toolsApi: ToolsApi,
    private val moshi: Moshi,
    savedStateHandle: SavedStateHandle,
    private val analytics: AnalyticsRouter = AnalyticsRouter(emptyList()),
) : ViewModel() {
    val navInfo: DynamicToolNavInfo = checkNotNull(
        moshi.adapter(DynamicToolNavInfo::class.java).fromJson(checkNotNull(savedStateHandle.get<String>("configContent"))),
    )

    private val _state = MutableStateFlow(DynamicToolFormState(isLoading = false, isProcessing = true))
    val state: StateFlow<DynamicToolFormState> = _state

    init {
        analytics.trackScreen(DynamicToolsResult.DEFAULT, emptyMap())
        viewModelScope.launch { process() }
    }

    /** The result's HTML text, as share and copy send it. */
    fun html(): String? = _state.value.result?.let { (it.body + it.footer).firstOrNull { c -> c.type == WidgetType.HTML } }?.let { it.content ?: it.rawHTML }

    fun onShareClicked(): String? = html().also { analytics.trackAction(DynamicToolShareClicked.DEFAULT, emptyMap()) }

    fun onCopyClicked(clipboard: ClipboardManager) {
        analytics.trackAction(DynamicToolCopyClicked.DEFAULT, emptyMap())
        clipboard.setPrimaryClip(ClipData.newPlainText(null, html().orEmpty()))
    }

    fun onNewClicked() = analytics.trackAction(DynamicToolNewClicked.DEFAULT, emptyMap())

    suspend fun process() {
        val items = navInfo.config.map { DynamicToolConfigItemDto(it.componentId, it.type.value, it.selectedOption, it.content) }
        val body = MultipartBody.Builder().setType(MultipartBody.FORM)
            .addFormDataPart("payload", moshi.adapter(DynamicToolConfigDto::class.java).toJson(DynamicToolConfigDto(items)))
            .build()
        _state.update { it.copy(isProcessing = true, failed = false) }
        when (val result = toolsApi.processDynamicTool(navInfo.toolId, body)) {
            is ApiResult.Success -> _state.update { it.copy(isProcessing = false, result = result.value) }
            is ApiResult.Failure -> _state.update { it.copy(isProcessing = false, failed = true) }
        }
    }
}

/** The result screen over [DynamicToolResultViewModel]; share sends the result's HTML content as text. */
@Composable
fun DynamicToolResultScreen(entry: NavBackStackEntry, onBack: () -> Unit) {
    val viewModel: DynamicToolResultViewModel = hiltViewModel(entry)
    val state by viewModel.state.collectAsState()
    val context = LocalContext.current
    val html = state.result?.let { viewModel.html() }
    ToolScaffold(
        title = state.result?.name ?: "",
        onBack = onBack,
        testTag = "dynamicToolResultScreen",
        bottomBar = {
            if (html != null) {
                TextButton(onClick = {
                    context.startActivity(Intent.createChooser(Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, viewModel.onShareClicked()), null))
                }) { Text(stringResource(R.string.referral_share)) }
            }
        },
    ) { modifier ->
        Column(modifier.verticalScroll(rememberScrollState()).padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            if (state.isProcessing) LinearProgressIndicator(Modifier.fillMaxWidth())
            if (state.failed) Text(stringResource(R.string.tool_failed), color = MaterialTheme.colorScheme.error)
            state.result?.let { result ->
                Column(Modifier.testTag("dynamicToolResult"), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                    (result.body + result.footer).forEach { component -> ResultComponent(component) { action ->
                        if (action == LinkAction.COPY) viewModel.onCopyClicked(context.getSystemService(ClipboardManager::class.java)!!) else { viewModel.onNewClicked(); onBack() }
                    } }
                }
            }
        }
    }
}
