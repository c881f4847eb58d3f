/*
 * Draws the custom bestie flows. The edition and creation screens share one path. The first effect
 * starts the view model once, and a second effect runs each event in the view model's event list
 * through handleEvent. Each event then writes LocalStore's steps, calls the view model again, or
 * navigates. Until the page data is there and the answers are in the store, the body is a column
 * with a spinner or the error, and it returns early. After that, fenriNoManager builds a view
 * whose three parts fill a Scaffold. storeFilled survives recreation through rememberSaveable,
 * while loadFailed does not. The modal screen is a plain message column.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.altetix.ClearLocalData
import app.altetix.EditLannoTor
import app.altetix.LannoTorEditViewModel
import app.altetix.NavigateBack
import app.altetix.OnCreate
import app.altetix.Retry
import app.altetix.RetryFlowAction
import app.altetix.ShowEditionModal
import app.altetix.ShowErrorMessage
import app.altetix.SubmitEdit
import app.altetix.UpdateLocalData
import app.flow2.LocalStore
import components.Enablement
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
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.ChatDetail
import co.landero.luzia.core.navigation.usersession.LannoTorCreationModal
import co.landero.luzia.core.navigation.usersession.LannoTorEdition
import co.landero.luzia.core.navigation.usersession.LannoTorEditionModal
import co.landero.luzia.core.navigation.usersession.LannoTorStepDetail
import theme.AppTheme

/**
 * The LannoTorEdition(id) route over [LannoTorEditViewModel]: the stored bestie's answers in the
 * flow's summary (drawn by FenriNoManager's view over the flow's step store), a spinner while the
 * flow loads or the bestie is saved, the error with its retry. A summary row opens that step's
 * detail (LannoTorStepDetail), its button saves the store's answers; the view model's events fill
 * the store, open the edition modal or leave.
 */
@Composable
fun LannoTorEditionScreen(entry: NavBackStackEntry, navigation: NavigationActions) {
    // Scoped to this route's entry, so its state outlives recompositions while the route stays on
    // the stack.
    val viewModel: LannoTorEditViewModel = hiltViewModel(entry)
    val store = LocalStore.current
    val state by viewModel.effects.state.collectAsState()
    val events by viewModel.observeState().collectAsState()
    var loadFailed by remember { mutableStateOf(false) }
    // The summary is drawn once the stored answers are in the store.
    var storeFilled by rememberSaveable { mutableStateOf(false) }
    // OnCreate is sent only while screenConfigData is null, so returning to a route that already
    // loaded does not fetch again. The id comes from the typed LannoTorEdition route.
    LaunchedEffect(Unit) { if (state.screenConfigData == null) viewModel.onEvent(OnCreate(entry.toRoute<LannoTorEdition>().id)) }
    // Restarts whenever a new events list is emitted and handles every entry of it in order.
    LaunchedEffect(events) {
        events.forEach { event ->
            viewModel.handleEvent(event) {
                when (it) {
                    // Clearing also resets storeFilled, which brings the spinner back until
                    // UpdateLocalData fills the store again. Both branches write a fresh
                    // ArrayList, so the store never shares the event's list.
                    ClearLocalData -> { store.steps = ArrayList(); storeFilled = false }
                    is UpdateLocalData -> { store.steps = ArrayList(it.lannoTorData); storeFilled = true }
                    // loadFailed shows the error text; the retry button also needs state.isError.
                    ShowErrorMessage -> loadFailed = true
                    ShowEditionModal -> navigation.openRoute(LannoTorEditionModal, null)
                    // Sends the store's current steps, which carry the user's edits, rather than
                    // the loaded data.
                    SubmitEdit -> viewModel.onEvent(EditLannoTor(store.steps))
                    Retry -> viewModel.onEvent(RetryFlowAction)
                    NavigateBack -> navigation.goBack()
                    is app.altetix.NavigateToStepDetail -> navigation.openRoute(LannoTorStepDetail(it.id), null)
                }
            }
        }
    }
    // A null summary means nothing has loaded yet, which falls into the spinner branch below.
    val summary = state.screenConfigData
    // While the answers are saved the summary stays, its button disabled.
    if (summary == null || !storeFilled || state.isError) {
        // The column shows either the error or the spinner, centred; for example, with the summary
        // loaded but storeFilled false, the spinner is shown.
        Column(Modifier.fillMaxSize().padding(24.dp).testTag("containerLannoTorEdition"),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally) {
            if (state.isError || loadFailed) {
                Text(stringResource(R.string.generic_error), color = AppTheme.colors.actions.destructive.background,
                    modifier = Modifier.testTag("lannoTorError"))
                // Without state.isError, for example after only ShowErrorMessage, the error text
                // shows with no retry button.
                if (state.isError) Button(onClick = { viewModel.onEvent(RetryFlowAction) }, modifier = Modifier.testTag("lannoTorRetry")) {
                    Text(stringResource(R.string.lets_try_again)) }
            } else CircularProgressIndicator()
        }
        // Returning here keeps the Scaffold and the view from being built until the data is ready.
        return
    }
    // While isLoading, the summary is copied with its bottom button set to DISABLED. The view is
    // remembered by both keys, so it is rebuilt once loading ends and the button becomes enabled
    // again.
    val view = remember(summary, state.isLoading) { viewModel.fenriNoManager.createViewData(if (!state.isLoading) summary
        else summary.copy(bottom = summary.bottom.copy(buttonEnabled = Enablement.DISABLED))) }
    // The view's onRemoved fills the top bar, onAdded the bottom bar and onChanged the padded
    // body.
    Scaffold(Modifier.testTag("containerLannoTorEdition"), topBar = { view.onRemoved() },
        bottomBar = { view.onAdded() }) { padding ->
        Box(Modifier.padding(padding)) { view.onChanged() }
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
    // Scoped to this route's entry like the edition screen's view model.
    val viewModel: LannoTorViewModel = hiltViewModel(entry)
    val store = LocalStore.current
    val state by viewModel.stateHolder.state.collectAsState()
    val events by viewModel.observeState().collectAsState()
    var loadFailed by remember { mutableStateOf(false) }
    // The page is drawn once its answers are in the store.
    var storeFilled by rememberSaveable { mutableStateOf(false) }
    // ProgressSnapshot starts the flow only while no screens are loaded, so returning to the route
    // keeps its progress.
    LaunchedEffect(Unit) { if (state.screensData.isEmpty()) viewModel.onAction(ProgressSnapshot) }
    LaunchedEffect(events) {
        events.forEach { event ->
            viewModel.handleEvent(event) {
                when (it) {
                    is PushLocalState -> { store.steps = ArrayList(it.components); storeFilled = true }
                    // DismissEvent creates the bestie from the answers currently in the store.
                    DismissEvent -> viewModel.onAction(CreateLannoTor(store.steps))
                    is NavigateToChatDetail -> { navigation.goBack(); navigation.openRoute(ChatDetail(it.lannoTorId, isLannoTor = true), null) }
                    is NavigateToStepDetail -> navigation.openRoute(LannoTorStepDetail(it.id), null)
                    // Opens the limit modal route, LannoTorCreationModal.
                    CardScope -> navigation.openRoute(LannoTorCreationModal, null)
                    // Shows the error text; the retry button also needs state.isError.
                    DismissRequestType -> loadFailed = true
                    // Both events leave the flow; any event not named here is ignored.
                    NavigateBackEvent, ContentLayout -> navigation.goBack()
                    else -> Unit
                }
            }
        }
    }
    // If the current page index is out of range or its data is not a StateBinding, page is null
    // and the spinner stays.
    val page = state.screensData.getOrNull(state.currentPage) as? StateBinding
    // Unlike the edition screen, the final step's save also replaces the page with the spinner.
    if (page == null || !storeFilled || state.isLoadingFinalStep || state.isError) {
        Column(Modifier.fillMaxSize().padding(24.dp).testTag("containerLannoTorCreation"),
            verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
            horizontalAlignment = Alignment.CenterHorizontally) {
            if (state.isError || loadFailed) {
                Text(stringResource(R.string.generic_error), color = AppTheme.colors.actions.destructive.background,
                    modifier = Modifier.testTag("lannoTorError"))
                // Retry here sends ToggleEvent to the view model.
                if (state.isError) Button(onClick = { viewModel.onAction(ToggleEvent) }, modifier = Modifier.testTag("lannoTorRetry")) {
                    Text(stringResource(R.string.lets_try_again)) }
            } else CircularProgressIndicator()
        }
        // Nothing else is drawn until the page and its answers are ready.
        return
    }
    // The view is rebuilt only when the page object changes, for example on moving to the next
    // page.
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
    // The title is required; the message and the action button appear only when their resource ids
    // are non-null, so onAction is never used without an action.
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp).testTag("containerLannoTorModal"),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(title), style = AppTheme.typography.heading.medium)
        // With a null message, the column holds only the title and the buttons.
        message?.let { Text(stringResource(it)) }
        // The action button spans the full width, and its label comes from the action's resource
        // id.
        action?.let { Button(onClick = onAction, modifier = Modifier.fillMaxWidth().testTag("lannoTorModalAction")) {
            Text(stringResource(it)) } }
        // The close button always shows the generic cancel string, whatever the modal is.
        TextButton(onClick = onClose, modifier = Modifier.testTag("lannoTorModalClose")) {
            Text(stringResource(R.string.cancel)) }
    }
}
