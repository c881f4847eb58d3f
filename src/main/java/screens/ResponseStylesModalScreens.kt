/*
 * Draws two dialog-style screens for response styles. The first lists the view model's styles,
 * marks the selected id, and sends a selection action for each tap and a toggle on Save. Its
 * events go to a sheet collector that can call onBack or set a local hide flag, and once that flag
 * is set the sign-up modal opens. The second is a simple prompt that reports itself to a profile
 * view model when created and offers sign-up or cancel.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.challenges.ObserveEvents
import app.navigation.retry.OnCreate
import app.navigation.retry.OnStyleSelected
import app.navigation.retry.ResponseStylesViewModel
import app.navigation.retry.ToggleEvent
import app.navigation.retry.sheetEventCollector
import app.profile.ui.MessageListDefaults
import app.profile.ui.ProfileViewModel
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.ResponseStylesModal
import theme.AppTheme

/**
 * The ResponseStylesModal route (a dialog destination, the chat's response-style sheet) over
 * [ResponseStylesViewModel] started with saving on change: a tap stores the style at once and the
 * sheet closes through [onBack]; a guest's Save closes it for the sign-up prompt ([onSignupModal]).
 */
@Composable
fun ResponseStylesModalScreen(entry: NavBackStackEntry, onBack: () -> Unit, onSignupModal: () -> Unit) {
    val viewModel: ResponseStylesViewModel = hiltViewModel(entry)
    val state by viewModel.viewState.state.collectAsState()
    // hideSheet is local state handed to the sheet collector, which may set it; the effect below
    // reacts to it.
    val hideSheet = remember { mutableStateOf(false) }
    ObserveEvents(viewModel, sheetEventCollector(onBack, hideSheet))
    // Keyed on the flag, the effect runs whenever the flag changes but calls onSignupModal only
    // when it is true; nothing in this composable resets the flag, so it opens the modal at most
    // once per composition.
    LaunchedEffect(hideSheet.value) { if (hideSheet.value) onSignupModal() }
    // The personality id comes from this entry's typed route, and OnCreate is sent again each time
    // the screen is composed with this view model.
    LaunchedEffect(viewModel) { viewModel.onAction(OnCreate(entry.toRoute<ResponseStylesModal>().personalityId, true)) }
    Surface(modifier = Modifier.fillMaxWidth().testTag("containerResponseStylesModal"),
        shape = MaterialTheme.shapes.extraLarge) {
        Column(modifier = Modifier.padding(vertical = 16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(R.string.response_styles_title), style = AppTheme.typography.heading.medium,
                textAlign = TextAlign.Center, modifier = Modifier.fillMaxWidth())
            // Each style becomes one selectable row whose radio only displays the selection, and
            // the selected row is the one whose styleId matches selectedStyleId.
            state.styles.forEach { style ->
                ListItem(
                    headlineContent = { Text(style.title) },
                    supportingContent = { Text(style.description) },
                    leadingContent = { RadioButton(selected = style.styleId == state.selectedStyleId, onClick = null) },
                    modifier = Modifier.selectable(style.styleId == state.selectedStyleId) {
                        // A tap sends the style's id to the view model; the selection shown
                        // changes only once the state's selectedStyleId follows.
                        viewModel.onAction(OnStyleSelected(style.styleId)) }.testTag("responseStyle_" + style.styleId),
                )
            }
            // Save is enabled only when the state allows click actions and selectedStyleId is
            // non-empty, and it sends ToggleEvent rather than the chosen id.
            Button(
                onClick = { viewModel.onAction(ToggleEvent) },
                enabled = state.clickActionsEnabled && state.selectedStyleId.isNotEmpty(),
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp).testTag("responseStylesSave"),
            ) { Text(stringResource(R.string.response_styles_save)) }
        }
    }
}

/**
 * The ResponseStylesSignupModal route (a dialog destination) over [ProfileViewModel], the
 * response-style upsell: shown from the chat's sheet, it reports the screen; Sign up reports the
 * tap and opens [onSignup], Cancel closes it.
 */
@Composable
fun ResponseStylesSignupModalScreen(entry: NavBackStackEntry, onBack: () -> Unit, onSignup: () -> Unit) {
    // This is a separate ProfileViewModel scoped to the same back-stack entry.
    val viewModel: ProfileViewModel = hiltViewModel(entry)
    // The full package name is needed because this file already imports the OnCreate from the
    // response-styles package.
    LaunchedEffect(viewModel) { viewModel.handleAction(app.profile.ui.OnCreate(true)) }
    Surface(modifier = Modifier.fillMaxWidth().testTag("containerResponseStylesSignup"),
        shape = MaterialTheme.shapes.extraLarge) {
        Column(modifier = Modifier.padding(24.dp), verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally) {
            Text(stringResource(R.string.no_user_title), style = AppTheme.typography.heading.medium)
            // onSignup runs before MessageListDefaults is sent, so navigation starts first and the
            // tap is reported to the view model afterwards.
            Button(onClick = { onSignup(); viewModel.handleAction(MessageListDefaults) },
                modifier = Modifier.fillMaxWidth().testTag("responseStylesSignup")) {
                Text(stringResource(R.string.no_user_action))
            }
            // Cancel calls onBack directly and sends no action to the view model.
            TextButton(onClick = onBack, modifier = Modifier.testTag("responseStylesSignupCancel")) {
                Text(stringResource(R.string.cancel)) }
        }
    }
}
