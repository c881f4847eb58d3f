/*
 * Shows a screen for renaming a group channel. On composition it reads the channel id and current
 * name from the typed route and hands them to the view model. The text field keeps its own text,
 * which is reseeded whenever the state's name changes, and submitting sends that text. Back and
 * submit both go through the view model, and its events reach onBack through ObserveEvents.
 */
package screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Check
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.challenges.ObserveEvents
import app.changegroupname.ChangeGroupNameViewModel
import app.changegroupname.DismissAction
import app.changegroupname.OnCreate
import app.changegroupname.OnEventSuspend
import app.changegroupname.OnSubmit
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.GetStreamRenameGroup

/**
 * The GetStreamRenameGroup route over [ChangeGroupNameViewModel]: the group's name in a field
 * (seeded from the route); confirming renames the channel, then the route closes, as back does.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun RenameGroupScreen(entry: NavBackStackEntry, onBack: () -> Unit) {
    val viewModel: ChangeGroupNameViewModel = hiltViewModel(entry)
    val state by viewModel.viewState.state.collectAsState()
    // toRoute decodes this entry's arguments into GetStreamRenameGroup, and the effect sends
    // OnCreate each time the screen is composed with this view model.
    LaunchedEffect(viewModel) { entry.toRoute<GetStreamRenameGroup>().let { viewModel.handleAction(OnCreate(it.channelId, it.name)) } }
    // A new OnEventSuspend wrapping onBack handles each event, so the screen closes only when the
    // view model emits an event that leads there.
    ObserveEvents(viewModel) { event -> OnEventSuspend(onBack)(event) }
    // Typing changes only this local state. Keyed on state.name, it is reset whenever the view
    // model publishes a new name: if the name is "Team", the user types "Team A", and the state's
    // name then becomes "Crew", the field shows "Crew".
    val text = remember(state.name) { mutableStateOf(state.name) }
    // The top bar's back button sends DismissAction to the view model rather than calling onBack,
    // so closing on back also goes through the view model's events.
    Scaffold(
        modifier = Modifier.testTag("containerRenameGroup"),
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = { viewModel.handleAction(DismissAction) }, modifier = Modifier.testTag("renameGroupBack")) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.chat_back))
                    }
                },
            )
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding).padding(16.dp)) {
            // The progress bar appears above the field only while loading, and the field stays
            // editable during that time.
            if (state.isLoading) LinearProgressIndicator(modifier = Modifier.fillMaxWidth())
            // Both the keyboard's Done action and the check icon send OnSubmit with the local
            // text, but only the icon is disabled for blank text or while loading.
            OutlinedTextField(
                value = text.value,
                onValueChange = { text.value = it },
                placeholder = { Text(stringResource(R.string.group_name_hint)) },
                singleLine = true,
                keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                keyboardActions = KeyboardActions(onDone = { viewModel.handleAction(OnSubmit(text.value)) }),
                trailingIcon = {
                    IconButton(
                        onClick = { viewModel.handleAction(OnSubmit(text.value)) },
                        enabled = text.value.isNotBlank() && !state.isLoading,
                        modifier = Modifier.testTag("renameGroupSubmit"),
                    ) {
                        // The check icon reuses the hint string as its content description.
                        Icon(Icons.Filled.Check, contentDescription = stringResource(R.string.group_name_hint))
                    }
                },
                modifier = Modifier.fillMaxWidth().testTag("renameGroupInput"),
            )
        }
    }
}
