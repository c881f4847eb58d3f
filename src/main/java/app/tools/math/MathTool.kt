package app.tools.math

import analytics.AnalyticsParam
import analytics.AnalyticsRouter
import analytics.ChatActionType
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.chat.network.MathApi
import app.tools.screens.ToolBubble
import app.tools.screens.ToolComposer
import app.tools.screens.ToolScaffold
import co.landero.luzia.R
import co.landero.luzia.foundation.messages.data.model.CompletionContextMessage
import co.landero.luzia.foundation.messages.data.model.CompletionsRequest
import com.slack.eithernet.ApiResult
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import tracking.trackChatAction

/** One problem of the math tool and its solution, or the failure to get one. */
data class MathExchange(val problem: String, val solution: String? = null, val failed: Boolean = false)

data class MathToolState(
    val input: String = "",
    val exchanges: List<MathExchange> = emptyList(),
    val isSolving: Boolean = false,
)

/**
 * The math tool (route MathTool): the user writes a problem, the math API
 * ([MathApi.sendCompletion], math/completions) solves it. Every problem goes with the earlier
 * solved problems of the session as its context, so a follow-up ("and times 3?") is understood.
 */
class MathToolViewModel(private val mathApi: MathApi, val analytics: AnalyticsRouter) : ViewModel() {

    private val _state = MutableStateFlow(MathToolState())
    val state: StateFlow<MathToolState> = _state

    fun onInputChanged(text: String) = _state.update { it.copy(input = text) }

    /** Solves the typed problem; a blank problem, or one while another is being solved, is not sent. */
    fun solve() {
        val problem = _state.value.input.trim()
        if (problem.isEmpty() || _state.value.isSolving) return
        _state.update { it.copy(input = "") }
        viewModelScope.launch { solve(problem) }
    }

    suspend fun solve(problem: String) {
        val context = _state.value.exchanges.filter { it.solution != null && !it.failed }
            .map { CompletionContextMessage(it.problem, it.solution!!) }
        _state.update { it.copy(isSolving = true, exchanges = it.exchanges + MathExchange(problem)) }
        val answer = when (val result = mathApi.sendCompletion(CompletionsRequest(content = problem, messages = context))) {
            is ApiResult.Success -> MathExchange(problem, result.value.content)
            is ApiResult.Failure -> MathExchange(problem, failed = true)
        }
        _state.update { it.copy(isSolving = false, exchanges = it.exchanges.dropLast(1) + answer) }
    }
}

/** The math tool's screen over [MathToolViewModel]: the problems and solutions, then the composer. */
@Composable
fun MathToolScreen(onBack: () -> Unit, viewModel: MathToolViewModel = hiltViewModel()) {
    val state by viewModel.state.collectAsState()
    ToolScaffold(
        title = stringResource(R.string.home_tool_math),
        // The tree's app/chat/sending/ChatEventTracker (kind 1) reports leaving the tool, then goes back.
        onBack = { viewModel.analytics.trackChatAction(ChatActionType.ExitChat, mapOf(AnalyticsParam.Tool to "math")); onBack() },
        testTag = "mathToolScreen",
        bottomBar = {
            ToolComposer(state.input, stringResource(R.string.math_tool_hint), !state.isSolving, viewModel::onInputChanged, viewModel::solve)
        },
    ) { modifier ->
        LazyColumn(modifier.testTag("mathExchanges")) {
            itemsIndexed(state.exchanges) { _, exchange ->
                Column {
                    ToolBubble(exchange.problem, fromUser = true)
                    when {
                        exchange.failed -> ToolBubble(stringResource(R.string.tool_failed), fromUser = false, isError = true)
                        exchange.solution != null -> ToolBubble(exchange.solution, fromUser = false)
                        else -> CircularProgressIndicator()
                    }
                }
            }
        }
    }
}
