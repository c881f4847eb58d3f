package screens

import analytics.AnalyticsRouter
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.foundation.layout.Box
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.errors.ActionNotAllowed
import app.flow2.LocalStore
import app.flow2.StateBinding
import app.navigation.bottomsheet.NavigationActions
import app.sylebex.CardScope
import app.sylebex.ContentLayout
import app.sylebex.CreateLannoTor
import app.sylebex.DismissEvent
import app.sylebex.DismissRequestType
import app.sylebex.LannoTorViewModel
import app.sylebex.NavigateBackEvent
import app.sylebex.NavigateToChatDetail
import app.sylebex.NavigateToStepDetail
import app.sylebex.ProgressSnapshot
import app.sylebex.PushLocalState
import app.sylebex.ToggleEvent
import co.landero.luzia.core.navigation.usersession.ChatDetail
import co.landero.luzia.core.navigation.usersession.LannoTorCreationModal
import co.landero.luzia.core.navigation.usersession.LannoTorStepDetail
import app.errors.InvalidLannoTor
import app.errors.LannoTorModel
import app.lannotor.LannoTorRepository
import app.lannotor.analytics.LannoTorCreatedEvent
import app.lannotor.analytics.LannoTorCreationFailedEvent
import app.lannotor.analytics.LannoTorEditLimitEvent
import app.lannotor.analytics.LannoTorEditedEvent
import app.lannotor.analytics.LannoTorEditionFailedEvent
import co.landero.luzia.R
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import network.errors.AvatarFailure as Success
import network.errors.Failure
import network.errors.ValidationError
import theme.AppTheme

/**
 * The custom bestie (LannoTor) form of the LannoTorCreation and LannoTorEdition(id) routes over
 * [LannoTorRepository] (binding 32); with the answers it creates a bestie
 * (POST custom-besties) or saves the changed fields of the stored bestie (PATCH); a 400 puts the
 * server's message on its field (cb_name, cb_free_text), a 429 opens the limit modal, other
 * failures show the error; success leaves the form. Each outcome (created, edited, refused, edit
 * limit) is sent as a filtered analytics event. The name and free text are the flow's text
 * inputs; the option steps (image, pronouns, vibe, humour, response style) come from a
 * server-described flow that this form does not fetch, so an edit keeps the stored ones.
 */
class LannoTorFormViewModel(
    private val repository: LannoTorRepository,
    savedStateHandle: SavedStateHandle,
    private val analytics: AnalyticsRouter,
) : ViewModel() {
    data class State(
        val loading: Boolean = false,
        val name: String = "",
        val freeText: String = "",
        val fieldErrors: Map<String, String> = emptyMap(),
        val failed: Boolean = false,
        /** Set when the form is left: true after a save, false when the server refuses one more (limit). */
        val outcome: Boolean? = null,
    )

    /** The bestie being edited, or null on the creation route. */
    val id: String? = savedStateHandle.get<String>("id")
    private var stored: LannoTorModel? = null
    val state = MutableStateFlow(State(loading = id != null))

    init {
        if (id != null) viewModelScope.launch {
            val bestie = repository.observeBestie(id).first()
            stored = bestie
            state.update { it.copy(loading = false, name = bestie?.name.orEmpty(),
                freeText = bestie?.freeText.orEmpty(), failed = bestie == null) }
        }
    }

    fun edit(name: String = state.value.name, freeText: String = state.value.freeText) =
        state.update { it.copy(name = name, freeText = freeText) }

    fun submit() {
        val form = state.value
        state.update { it.copy(loading = true, failed = false, fieldErrors = emptyMap()) }
        viewModelScope.launch {
            val result = if (id == null) {
                repository.createBestie(LannoTorModel("", form.name, "", null, null, null, null, null, null,
                    form.freeText))
            } else {
                repository.updateBestie((stored ?: LannoTorModel(id, "", "", null, null, null, null, null, null,
                    "")).copy(name = form.name, freeText = form.freeText))
            }
            val error = (result as? Failure)?.error
            val answers = mapOf<String, Any>("cb_name" to form.name, "cb_free_text" to form.freeText)
            when {
                result is Success -> {
                    analytics.trackFilteredEvent(if (id == null) LannoTorCreatedEvent(answers)
                        else LannoTorEditedEvent(answers))
                    state.update { it.copy(loading = false, outcome = true) }
                }
                error == ActionNotAllowed.NOT_ALLOWED -> {
                    if (id != null) analytics.trackFilteredEvent(LannoTorEditLimitEvent(id))
                    state.update { it.copy(loading = false, outcome = false) }
                }
                else -> {
                    val fields = (error as? InvalidLannoTor)?.list.orEmpty().filterIsInstance<ValidationError>()
                    analytics.trackFilteredEvent(if (id == null) LannoTorCreationFailedEvent(answers,
                        fields.map { it.id }) else LannoTorEditionFailedEvent(answers, fields.map { it.id }))
                    state.update { it.copy(loading = false, fieldErrors = fields.associate { f -> f.id to f.message },
                        failed = fields.isEmpty()) }
                }
            }
        }
    }
}

/** The LannoTorCreation / LannoTorEdition route's form over [LannoTorFormViewModel]. */
@Composable
fun LannoTorFormScreen(entry: NavBackStackEntry, onDone: () -> Unit, onLimit: () -> Unit) {
    val viewModel: LannoTorFormViewModel = hiltViewModel(entry)
    val state by viewModel.state.collectAsState()
    LaunchedEffect(state.outcome) { state.outcome?.let { saved -> if (saved) onDone() else onLimit() } }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp).testTag("containerLannoTorForm"),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Text(stringResource(if (viewModel.id == null) R.string.chatlist_create_bestie
            else R.string.lannoTor_edit_title), style = AppTheme.typography.heading.medium)
        OutlinedTextField(
            value = state.name, onValueChange = { viewModel.edit(name = it) },
            label = { Text(stringResource(R.string.settings_username)) },
            isError = "cb_name" in state.fieldErrors,
            supportingText = state.fieldErrors["cb_name"]?.let { { Text(it,
                modifier = Modifier.testTag("lannoTorNameError")) } },
            modifier = Modifier.fillMaxWidth().testTag("lannoTorName"),
        )
        OutlinedTextField(
            value = state.freeText, onValueChange = { viewModel.edit(freeText = it) },
            label = { Text(stringResource(R.string.lannoTor_free_text)) },
            isError = "cb_free_text" in state.fieldErrors,
            supportingText = state.fieldErrors["cb_free_text"]?.let { { Text(it) } },
            minLines = 3,
            modifier = Modifier.fillMaxWidth().testTag("lannoTorFreeText"),
        )
        if (state.failed) Text(stringResource(R.string.generic_error),
            color = AppTheme.colors.actions.destructive.background, modifier = Modifier.testTag("lannoTorError"))
        if (state.loading) CircularProgressIndicator(modifier = Modifier.align(Alignment.CenterHorizontally))
        Button(onClick = viewModel::submit, enabled = !state.loading,
            modifier = Modifier.fillMaxWidth().testTag("lannoTorSubmit")) {
            Text(stringResource(if (viewModel.id == null) R.string.imagine_prompt_create
                else R.string.lannoTor_button_save))
        }
    }
}

/**
 * The LannoTorCreation route over [LannoTorViewModel]: the custom bestie flow's current page (its
 * top bar, components and button, drawn by FenriNoManager's views over the flow's step store),
 * a spinner while the flow loads or the bestie is created, the error with its retry. The view
 * model's events fill the store, submit its answers, open the new bestie's chat, a step's detail
 * or the limit modal, or leave.
 */
@Composable
fun LannoTorCreationScreen(entry: NavBackStackEntry, navigation: NavigationActions) {
    val viewModel: LannoTorViewModel = hiltViewModel(entry)
    val store = LocalStore.current
    val state by viewModel.stateHolder.state.collectAsState()
    val events by viewModel.observeState().collectAsState()
    var loadFailed by remember { mutableStateOf(false) }
    // The page is drawn once its answers are in the store.
    var storeFilled by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) { if (state.screensData.isEmpty()) viewModel.onAction(ProgressSnapshot) }
    LaunchedEffect(events) {
        events.forEach { event ->
            viewModel.handleEvent(event) {
                when (it) {
                    is PushLocalState -> { store.steps = ArrayList(it.components); storeFilled = true }
                    DismissEvent -> viewModel.onAction(CreateLannoTor(store.steps))
                    is NavigateToChatDetail -> { navigation.goBack(); navigation.openRoute(ChatDetail(it.lannoTorId, isLannoTor = true), null) }
                    is NavigateToStepDetail -> navigation.openRoute(LannoTorStepDetail(it.id), null)
                    CardScope -> navigation.openRoute(LannoTorCreationModal, null)
                    DismissRequestType -> loadFailed = true
                    NavigateBackEvent, ContentLayout -> navigation.goBack()
                    else -> Unit
                }
            }
        }
    }
    val page = state.screensData.getOrNull(state.currentPage) as? StateBinding
    if (page == null || !storeFilled || state.isLoadingFinalStep || state.isError) {
        Column(Modifier.fillMaxSize().padding(24.dp).testTag("containerLannoTorCreation"),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally) {
            if (state.isError || loadFailed) {
                Text(stringResource(R.string.generic_error), color = AppTheme.colors.actions.destructive.background,
                    modifier = Modifier.testTag("lannoTorError"))
                if (state.isError) Button(onClick = { viewModel.onAction(ToggleEvent) }, modifier = Modifier.testTag("lannoTorRetry")) {
                    Text(stringResource(R.string.lets_try_again)) }
            } else CircularProgressIndicator()
        }
        return
    }
    val view = remember(page) { viewModel.fenriNoManager.createViewData(page) }
    Scaffold(Modifier.testTag("containerLannoTorCreation"), topBar = { view.onRemoved() },
        bottomBar = { view.onAdded() }) { padding ->
        Box(Modifier.padding(padding)) { view.onChanged() }
    }
}

/**
 * The bestie flow's modals (LannoTorSignupModal, LannoTorCreationModal, LannoTorEditionModal):
 * a message with its action ([onAction], when given) and a close button.
 */
@Composable
fun LannoTorModalScreen(title: Int, message: Int?, action: Int?, onAction: () -> Unit, onClose: () -> Unit) {
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp).testTag("containerLannoTorModal"),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(title), style = AppTheme.typography.heading.medium)
        message?.let { Text(stringResource(it)) }
        action?.let { Button(onClick = onAction, modifier = Modifier.fillMaxWidth().testTag("lannoTorModalAction")) {
            Text(stringResource(it)) } }
        TextButton(onClick = onClose, modifier = Modifier.testTag("lannoTorModalClose")) {
            Text(stringResource(R.string.cancel)) }
    }
}
