/*
 * Shows the response-style picker for one chat and turns every user input into an action for the
 * view model. The view model is scoped to this back-stack entry, and its state drives three
 * things: the spinner, the list of rows and whether Save is enabled. Its one-off events go to the
 * snackbar collector, which decides whether to show a message, close the route or open sign-up. On
 * first composition the personality id from the route arguments is sent as OnCreate, so the list
 * stays empty until that load finishes.
 */
package screens

import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ListItem
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.challenges.ObserveEvents
import app.navigation.retry.ConfirmEvent
import app.navigation.retry.OnCreate
import app.navigation.retry.OnStyleSelected
import app.navigation.retry.ResponseStylesViewModel
import app.navigation.retry.ToggleEvent
import app.navigation.retry.snackbarEventCollector
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.ResponseStyles
import notifier.MessageNotifier

/**
 * The ResponseStyles route over [ResponseStylesViewModel]: the assistant's response styles, the
 * stored one selected; a tap selects another and Save stores it (a guest is sent to [onSignup]),
 * then the route closes through [onBack] with the feedback message.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ResponseStylesScreen(entry: NavBackStackEntry, onBack: () -> Unit, onSignup: () -> Unit) {
    // Tied to the entry's ViewModelStore, so the view model and its selection last as long as this
    // destination, not the whole navigation graph.
    val viewModel: ResponseStylesViewModel = hiltViewModel(entry)
    // Recomposes on every new view state; the delegate always reads the latest value.
    val state by viewModel.viewState.state.collectAsState()
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val scope = rememberCoroutineScope()
    // Remembered with the host, so the notifier survives recomposition and posts into the same
    // SnackbarHost the Scaffold shows, in a scope that is cancelled when the screen leaves.
    val notifier = remember { MessageNotifier(snackbarHostState, scope) }
    // The collector gets both navigation callbacks, the notifier and the context; which event
    // leads to which outcome is decided inside it.
    ObserveEvents(viewModel, snackbarEventCollector(onBack, onSignup, notifier, context))
    // Keyed on the view model, so OnCreate is sent once per instance and never on recomposition;
    // toRoute reads ResponseStyles back from the entry's arguments.
    LaunchedEffect(viewModel) { viewModel.onAction(OnCreate(entry.toRoute<ResponseStyles>().personalityId, false)) }
    // The back arrow does not call onBack itself: it sends ConfirmEvent, and the route closes only
    // when the view model answers with an event. Save sends ToggleEvent and stays disabled while
    // clickActionsEnabled is false or no style id is selected.
    Scaffold(
        modifier = Modifier.testTag("containerResponseStyles"),
        snackbarHost = { SnackbarHost(snackbarHostState) },
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.response_styles_title)) },
                navigationIcon = {
                    IconButton(onClick = { viewModel.onAction(ConfirmEvent) },
                        modifier = Modifier.testTag("responseStylesBack")) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.chat_back))
                    }
                },
            )
        },
        bottomBar = {
            Button(
                onClick = { viewModel.onAction(ToggleEvent) },
                enabled = state.clickActionsEnabled && state.selectedStyleId.isNotEmpty(),
                modifier = Modifier.fillMaxWidth().padding(16.dp).testTag("responseStylesSave"),
            ) { Text(stringResource(R.string.response_styles_save)) }
        },
    ) { padding ->
        if (state.isLoading) {
            // Takes the place of the list while loading, so no row can be tapped before the stored
            // selection is known.
            CircularProgressIndicator(modifier = Modifier.padding(padding).padding(16.dp))
        } else {
            LazyColumn(modifier = Modifier.fillMaxSize().padding(padding)) {
                // Rows are keyed by styleId, so each style keeps its row state when the list
                // changes; duplicate ids make LazyColumn throw.
                items(state.styles, key = { it.styleId }) { style ->
                    ListItem(
                        headlineContent = { Text(style.title) },
                        supportingContent = { Text(style.description) },
                        leadingContent = { RadioButton(selected = style.styleId == state.selectedStyleId,
                            onClick = null) },
                        modifier = Modifier.selectable(style.styleId == state.selectedStyleId) {
                            // The whole row is the selectable target and the radio has no onClick,
                            // so a tap anywhere on the row reports the id once. The radio marks
                            // follow the new selectedStyleId when state comes back.
                            viewModel.onAction(OnStyleSelected(style.styleId)) }
                            .testTag("responseStyle_" + style.styleId),
                    )
                }
            }
        }
    }
}
