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

/**
 * The PROFILE_IMAGE step over [ProfilePicSelectionViewModel]: the photo, avatar and hidden choices;
 * the view model's events go through [ProfilePicEffectCollector] (a saved choice or a chosen avatar
 * with nothing to show closes the step; a photo not from the Google account asks Google for it,
 * whose answer the view model saves through [PicSelectionCallback]).
 */
@Composable
internal fun PictureStep(entry: NavBackStackEntry, started: MutableState<Boolean>, onSaved: () -> Unit) {
    val viewModel: ProfilePicSelectionViewModel = hiltViewModel(entry)
    val state by viewModel.viewStateHolder.stateFlow.collectAsState()
    val events by viewModel.observeState().collectAsState()
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val webSignIn = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    val collector = remember(viewModel) {
        val google = GoogleSignInHelper(scope, context, viewModel.googleManager, CredentialManager.create(context),
            IntentDispatchRunner(webSignIn), { PicSelectionCallback(viewModel, 0).invoke(it) }, { })
        ProfilePicEffectCollector(WizardSubmitHolder(onSaved), onSaved, google)
    }
    LaunchedEffect(viewModel) {
        if (!started.value) {
            started.value = true
            viewModel.onAction(PicSelectionRequested)
        }
    }
    LaunchedEffect(events) { events.forEach { viewModel.handleEvent(it) { e -> collector.collect(e as PicEvent) } } }
    state.items.forEach { item ->
        Row(
            modifier = Modifier.fillMaxWidth().testTag("profilePicture")
                .selectable(selected = item == state.selectedPic, enabled = item.isEnabled, onClick = { viewModel.onAction(OnPicSelected(item)) }),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            RadioButton(selected = item == state.selectedPic, onClick = null, enabled = item.isEnabled)
            Column {
                Text(stringResource(item.titleRes), style = MaterialTheme.typography.titleMedium)
                Text(stringResource(item.subtitleRes), style = MaterialTheme.typography.bodyMedium)
                item.extraRes?.let { Text(stringResource(it), style = MaterialTheme.typography.labelMedium) }
            }
        }
    }
    val button = state.buttonState
    Button(onClick = button.onClick, enabled = button.isEnabled && !button.isLoading, modifier = Modifier.fillMaxWidth().testTag("profilePictureSubmit")) {
        Text(stringResource(button.text))
    }
}
