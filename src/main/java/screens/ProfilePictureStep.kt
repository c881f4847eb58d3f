/*
 * Draws two steps of the profile wizard, each driven by a view model that Hilt scopes to the given
 * back-stack entry. Each composable collects the view model's state to draw its UI. Each also
 * collects the view model's pending event list and passes every event to handleEvent with a
 * callback, and that callback turns events into navigation. PictureStep sends its opening request
 * once per caller-owned started flag and builds a Google sign-in helper whose results go back into
 * the view model. AvatarSheet requests an avatar whenever it is composed and, when dismissed,
 * reports whether an avatar was generated.
 */
package screens

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.selection.selectable
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.credentials.CredentialManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import app.auth.google.GoogleSignInHelper
import app.auth.google.IntentDispatchRunner
import app.onboarding3.WizardSubmitHolder
import profile.picture.OnPicSelected
import profile.picture.PicEvent
import profile.picture.PicSelectionCallback
import profile.picture.PicSelectionRequested
import profile.picture.ProfilePicEffectCollector
import profile.picture.ProfilePicSelectionViewModel
import actions.AvatarAction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.TextButton
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.profile.avatar.AvatarDismissEvent
import app.profile.avatar.OnCreateEvent
import app.profile.avatar.ProfileAvatarViewModel
import co.landero.luzia.R
import coil.compose.AsyncImage
import theme.AppTheme

/**
 * The PROFILE_IMAGE step over [ProfilePicSelectionViewModel]: the photo, avatar and hidden choices;
 * the view model's events go through [ProfilePicEffectCollector] (a saved choice closes the step, a chosen avatar
 * with nothing to show asks [onAvatarRequested]; a photo not from the Google account asks Google for it,
 * whose answer the view model saves through [PicSelectionCallback]).
 */
@Composable
internal fun PictureStep(entry: NavBackStackEntry, started: MutableState<Boolean>, onSaved: () -> Unit,
    onAvatarRequested: () -> Unit) {
    // Scoping to the entry keeps the same view model instance across recompositions for as long as
    // that back-stack entry lives.
    val viewModel: ProfilePicSelectionViewModel = hiltViewModel(entry)
    val state by viewModel.viewStateHolder.stateFlow.collectAsState()
    // observeState delivers a whole collection at a time, so the effect keyed on it runs again for
    // each new collection that arrives.
    val events by viewModel.observeState().collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // The result callback is empty, so this composable ignores the results of activities started
    // through this launcher; the launcher is only handed to IntentDispatchRunner.
    val webSignIn = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    // Keyed on viewModel, the helper and collector are built once per view model instance and keep
    // the scope, context, onSaved and onAvatarRequested from that first composition; later lambda
    // values are not picked up unless the view model changes.
    val collector = remember(viewModel) {
        // Each result the helper produces is passed to a new PicSelectionCallback built on the
        // view model; the final lambda is a no-op.
        val google = GoogleSignInHelper(scope, context, viewModel.googleManager, CredentialManager.create(context),
            IntentDispatchRunner(webSignIn), { PicSelectionCallback(viewModel, 0).invoke(it) }, { })
        ProfilePicEffectCollector(WizardSubmitHolder(onSaved), onAvatarRequested, google)
    }
    // The caller owns the started flag, so PicSelectionRequested is sent only while the flag is
    // false; after that, leaving and re-entering composition does not send it again.
    LaunchedEffect(viewModel) {
        if (!started.value) {
            started.value = true
            viewModel.onAction(PicSelectionRequested)
        }
    }
    // The callback casts to PicEvent, so only PicEvent values can reach the collector; which
    // events reach the callback at all is decided by handleEvent.
    LaunchedEffect(events) { events.forEach { viewModel.handleEvent(it) { e -> collector.collect(e as PicEvent) } } }
    // Each item gets one selectable row, so the whole row takes the click and sends OnPicSelected;
    // a disabled item's row cannot be selected.
    state.items.forEach { item ->
        Row(
            modifier = Modifier.fillMaxWidth().testTag("profilePicture")
                .selectable(selected = item == state.selectedPic, enabled = item.isEnabled,
                    onClick = { viewModel.onAction(OnPicSelected(item)) }),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With onClick = null the radio only displays the row's selection and adds no second
            // click target.
            RadioButton(selected = item == state.selectedPic, onClick = null, enabled = item.isEnabled)
            Column {
                Text(stringResource(item.titleRes), style = AppTheme.typography.body.bold.large)
                Text(stringResource(item.subtitleRes), style = AppTheme.typography.body.regular.medium)
                // extraRes is optional, and when it is null the third line is left out.
                item.extraRes?.let { Text(stringResource(it), style = AppTheme.typography.body.bold.small) }
            }
        }
    }
    val button = state.buttonState
    // The button is disabled while loading even when isEnabled is true; its click handler comes
    // from the state, so the view model decides what submitting does.
    Button(onClick = button.onClick, enabled = button.isEnabled && !button.isLoading,
        modifier = Modifier.fillMaxWidth().testTag("profilePictureSubmit")) {
        Text(stringResource(button.text))
    }
}

/**
 * The avatar sheet over [ProfileAvatarViewModel]: opening it (OnCreateEvent) makes an avatar from the
 * profile's picture, which the avatar repository stores (profileAvatarUrl); the sheet shows it once made. Closing it
 * (DismissAction.Dismiss), or a picture that could not be fetched, hands [onClosed] whether an avatar was made.
 */
@Composable
internal fun AvatarSheet(entry: NavBackStackEntry, onClosed: (Boolean) -> Unit) {
    val viewModel: ProfileAvatarViewModel = hiltViewModel(entry)
    val state by viewModel.stateStore.stateFlow.collectAsState()
    val events by viewModel.observeState().collectAsState()
    // There is no started flag here, so OnCreateEvent is sent each time the sheet enters
    // composition.
    LaunchedEffect(viewModel) { viewModel.onAction(OnCreateEvent.INSTANCE) }
    // Only AvatarDismissEvent calls onClosed. The flag is read from stateFlow.value at the moment
    // of the event, not from the composed state, so it reflects the latest value even before a
    // recomposition.
    LaunchedEffect(events) {
        events.forEach { viewModel.handleEvent(it) { e -> if (e is AvatarDismissEvent) onClosed(
            viewModel.stateStore.stateFlow.value.isAvatarGenerated) } }
    }
    // A tap outside or the system back goes through the view model's dismiss action instead of
    // closing the dialog directly, so closing always ends in the dismiss event above.
    Dialog(onDismissRequest = { viewModel.onAction(AvatarAction.DismissAction.Dismiss) }) {
        Surface(shape = MaterialTheme.shapes.large) {
            Column(Modifier.padding(24.dp), horizontalAlignment = Alignment.CenterHorizontally,
                verticalArrangement = Arrangement.spacedBy(16.dp)) {
                Text(stringResource(R.string.profile_fill_wizard_generation_prompt_title),
                    style = AppTheme.typography.heading.medium)
                // Until isAvatarGenerated turns true, a spinner takes the image's place.
                if (state.isAvatarGenerated) {
                    // avatarPath is loaded asynchronously, and with a null contentDescription no
                    // description is announced for the image.
                    AsyncImage(model = state.avatarPath, contentDescription = null,
                        modifier = Modifier.size(140.dp).clip(CircleShape).testTag("profileAvatarImage"))
                } else {
                    CircularProgressIndicator()
                }
                // The close button takes the same dismiss path as a tap outside the dialog.
                TextButton(onClick = { viewModel.onAction(AvatarAction.DismissAction.Dismiss) },
                    modifier = Modifier.testTag("profileAvatarClose")) {
                    Text(stringResource(R.string.profile_fill_step_close))
                }
            }
        }
    }
}
