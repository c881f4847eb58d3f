/*
 * Shows one step of a server-described flow on its own screen, with the step's button rebound so
 * that any use of it closes the screen. The view model first looks the step up among the steps the
 * manager already holds. The screen then calls load, which fetches the flow, rebuilds its steps,
 * refills the shared answer store and looks again, but only when that first lookup found nothing.
 * The screen collects step, failed and done: with no step it shows a spinner or an error, and once
 * done turns true it calls onBack.
 */
package screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavBackStackEntry
import app.fenrino.FenriNoModel
import app.fenrino.FlowStepType
import app.fenrino.FlowSummaryExtraData
import app.flow2.FenriNoManager
import app.flow2.LocalStore
import app.flow2.Step
import app.flow2.StepButtonAction
import app.flow2.StepStore
import app.flow2.UserAction
import co.landero.luzia.R
import flow.ui.model.AvatarUiModel
import flow.ui.model.FlowComponentState
import flow.ui.model.InputUiModel
import flow.ui.model.MultiChipUiModel
import flow.ui.model.SingleChipUiModel
import flow.ui.model.SingleCommentUiModel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import network.errors.Success as Success
import tools.FlowRepositoryImpl

/**
 * LannoTorStepDetail(id): one step of the custom bestie's server-described flow (FenriNo), opened
 * from the flow summary's row of that step. The step comes from the flow's [FenriNoManager]
 * (binding 43), which keeps the steps it last made; when it holds none with this id, the custom
 * bestie flow (the available flow whose id names "custom-bestie", as BestieFeatureChecker picks it)
 * is fetched (GET flows, flows/{flowId}) and its steps made, and the flow's answer store gets one
 * empty entry per answerable component.
 */
class LannoTorStepDetailViewModel(
    val manager: FenriNoManager,
    private val repository: FlowRepositoryImpl,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {
    /**
     * checkNotNull throws IllegalStateException when the route carries no "id" argument, so this
     * view model cannot be built without one; find compares this value with each step's content
     * id.
     */
    val stepId: String = checkNotNull(savedStateHandle.get<String>("id"))
    /**
     * Filled at construction from the manager's current steps; when the step is already there,
     * load returns at once and the screen never fetches.
     */
    val step = MutableStateFlow(find())
    /**
     * True only after a finished load that still found no step; the screen then shows the generic
     * error text in place of the spinner.
     */
    val failed = MutableStateFlow(false)
    /** Set when a control of the step's bars is used: the detail is left (back to the summary). */
    val done = MutableStateFlow(false)

    /** The step with its button bound to [onAction], so the button leaves the detail whichever flow made the step. */
    private fun find(): Step? = manager.steps.filterIsInstance<Step>().firstOrNull { it.content.id == stepId }?.let { step ->
        (step.bottom.buttonAction as? StepButtonAction)?.let { button -> step.copy(bottom = step.bottom.copy(
            buttonAction = StepButtonAction(button.action, manager, button.flowType, ::onAction, button.stepId))) } ?: step
    }

    /**
     * Takes the store from the composition because its answer entries are replaced here; while
     * step is still null, every call fetches again.
     */
    fun load(store: StepStore) {
        if (step.value != null) return
        viewModelScope.launch {
            // Anything other than Success, or a value that is not a List, leaves flowId null;
            // non-String entries are dropped and the first id containing "custom-bestie" wins,
            // e.g. ["welcome", "my-custom-bestie"] gives "my-custom-bestie".
            val flowId = ((repository.fetchFlows() as? Success)?.value as? List<*>)
                ?.filterIsInstance<String>()?.firstOrNull { it.contains("custom-bestie") }
            // A failed fetch or a value that is not a FenriNoModel gives null, just like a missing
            // id.
            val model = flowId?.let { (repository.fetchFlow(it) as? Success)?.value as? FenriNoModel }
            // When either lookup failed, no steps are made and the store is left as it was, so the
            // find below can still come back null.
            if (flowId != null && model != null) {
                // The summary's texts are not shown on a step's detail.
                val steps = manager.createSteps(flowId, model, FlowSummaryExtraData(false, "", "", ""), ::onAction)
                // Replaces the store's list rather than appending to it: one empty entry per
                // component of a known type across all steps, and other component types get none.
                // A step "s1" holding an InputUiModel "name" and a SingleChipUiModel "mood" yields
                // (s1, name, TEXT_INPUT) and (s1, mood, SELECTOR_BUTTONS).
                store.steps = ArrayList(steps.filterIsInstance<Step>().flatMap { s ->
                    s.content.components.mapNotNull { component ->
                        when (component) {
                            is AvatarUiModel -> FlowStepType.CAROUSEL
                            is InputUiModel -> FlowStepType.TEXT_INPUT
                            is SingleChipUiModel, is MultiChipUiModel -> FlowStepType.SELECTOR_BUTTONS
                            is SingleCommentUiModel -> FlowStepType.EXTENDED_SELECTOR_BUTTONS
                            else -> null
                        }?.let { FlowComponentState(s.content.id, component.id, it, "", "", null, false) }
                    }
                })
            }
            // Looks the step up again in what the manager now holds, with the button rebinding
            // applied as before.
            step.value = find()
            // Set on every finished load, so it becomes false again when the step turns up.
            failed.value = step.value == null
        }
    }

    /**
     * Ignores which action was taken: every action ends the detail, and nothing in this class sets
     * done back to false.
     */
    fun onAction(action: UserAction) {
        done.value = true
    }
}

/** The LannoTorStepDetail route: the step's top bar, its components (drawn by FormContent) and its button. */
@Composable
fun LannoTorStepDetailScreen(entry: NavBackStackEntry, onBack: () -> Unit) {
    // Scoped to the back stack entry, so its SavedStateHandle carries this route's "id" argument.
    val viewModel: LannoTorStepDetailViewModel = hiltViewModel(entry)
    val store = LocalStore.current
    val step by viewModel.step.collectAsState()
    val failed by viewModel.failed.collectAsState()
    val done by viewModel.done.collectAsState()
    // Runs once each time the screen enters composition; load itself skips the fetch when a step
    // is already present.
    LaunchedEffect(Unit) { viewModel.load(store) }
    // Keyed on done, so onBack runs once when done turns true.
    LaunchedEffect(done) { if (done) onBack() }
    // Copied into a local so the null check below smart-casts it; a delegated property cannot be
    // smart-cast.
    val current = step
    // No step yet: a spinner while load runs, or the error text once failed is true.
    if (current == null) {
        Box(Modifier.fillMaxSize().testTag("containerLannoTorStepDetail"), contentAlignment = Alignment.Center) {
            if (failed) Text(stringResource(R.string.generic_error)) else CircularProgressIndicator()
        }
        // Returns early so the scaffold is never built without a step.
        return
    }
    // Rebuilt only when find hands out a different step object, not on every recomposition.
    val view = remember(current) { viewModel.manager.createViewData(current) }
    // As the view data's members stand, onRemoved draws the top bar, onAdded the bottom bar, and
    // onChanged the body inside the scaffold's padding.
    Scaffold(Modifier.testTag("containerLannoTorStepDetail"), topBar = { view.onRemoved() },
        bottomBar = { view.onAdded() }) { padding ->
        Box(Modifier.padding(padding)) { view.onChanged() }
    }
}
