/*
 * Shows another user's profile and turns taps into view-model actions. The screen reads the user
 * id from the typed route, sends it once as OnProfileIdLoaded, and draws from the collected UI
 * state. That state gives the name in the top bar, a username button, either the hidden-profile
 * notice or the school, and the message and report buttons. Each event from the view model is
 * handled by a new AuthStateCollector, built with back navigation, the chat-route opener, the
 * context, the clipboard and the live state.
 */
package screens

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.challenges.ObserveEvents
import app.externaluser.AuthStateCollector
import app.externaluser.ExternalUserProfileViewModel
import app.language.CopyUsernameRequested
import app.language.EmitProfileRequested
import app.language.FetchRequested
import app.language.MessageMode
import app.language.OnProfileIdLoaded
import app.language.ProfileAccess
import app.language.ProfileLoadRequested
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.ExternalProfile
import co.landero.luzia.core.navigation.usersession.GetStreamChatDetail
import theme.AppTheme

/**
 * The ExternalProfile route over [ExternalUserProfileViewModel]: another user's name, username and
 * school, or why the profile is hidden; message (opens the direct chat), unblock, report, copy
 * the username. The view model's events go through the profile's [AuthStateCollector].
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
internal fun ExternalProfileScreen(entry: NavBackStackEntry, navigation: NavigationActions) {
    val viewModel: ExternalUserProfileViewModel = hiltViewModel(entry)
    // toRoute decodes the entry's arguments as ExternalProfile, so this entry must belong to that
    // route.
    val userId = entry.toRoute<ExternalProfile>().userId
    // Kept as a State object rather than a delegate, so the live State, not a snapshot, is handed
    // to AuthStateCollector.
    val state = viewModel.uiState.state.collectAsState()
    val context = LocalContext.current
    val clipboard = LocalClipboardManager.current
    // A new collector is built for each event, so it always holds the current context and
    // clipboard; a cid passed to its callback opens the direct chat's route.
    ObserveEvents(viewModel) { event ->
        AuthStateCollector(navigation::goBack, { cid -> navigation.openRoute(GetStreamChatDetail(cid), null) },
            context, clipboard, state).handle(event)
    }
    // Keyed on userId, so the profile is requested once per user id and not on recomposition.
    LaunchedEffect(userId) { viewModel.handleAction(OnProfileIdLoaded(userId)) }
    val profile = state.value
    Scaffold(
        modifier = Modifier.testTag("externalProfile"),
        topBar = {
            TopAppBar(
                title = { Text(profile.displayName) },
                navigationIcon = {
                    IconButton(onClick = navigation::goBack, modifier = Modifier.testTag("externalProfileBack")) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.settings_back))
                    }
                },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxWidth().padding(padding).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp)) {
            // The username button appears only when the basic info and its username are both
            // present.
            profile.basicInfo?.username?.let { username ->
                TextButton(onClick = { viewModel.handleAction(CopyUsernameRequested) },
                    modifier = Modifier.testTag("externalProfileUsername")) {
                    Text(stringResource(R.string.profile_username, username))
                }
            }
            // A private profile shows only the notice, and a blocked one adds the unblock button.
            // With no reason the profile is visible and shows the school name when there is one.
            when (profile.hideProfileReason) {
                ProfileAccess.PRIVATE_PROFILE -> Text(stringResource(R.string.external_profile_private),
                    modifier = Modifier.testTag("externalProfileHidden"))
                ProfileAccess.BLOCKED_BY_USER -> {
                    Text(stringResource(R.string.external_profile_blocked),
                        modifier = Modifier.testTag("externalProfileHidden"))
                    // The unblock button sends ProfileLoadRequested.
                    OutlinedButton(onClick = { viewModel.handleAction(ProfileLoadRequested) },
                        modifier = Modifier.testTag("externalProfileUnblock")) {
                        Text(stringResource(R.string.external_profile_unblock))
                    }
                }
                null -> profile.school?.name?.let { Text(it, style = AppTheme.typography.body.regular.medium) }
            }
            // Shown only in MESSAGE mode and disabled while ctaLoading, so a second tap cannot
            // send FetchRequested again before loading ends.
            if (profile.ctaButton == MessageMode.MESSAGE) {
                Button(onClick = { viewModel.handleAction(FetchRequested) }, enabled = !profile.ctaLoading,
                    modifier = Modifier.testTag("externalProfileMessage")) {
                    Text(stringResource(R.string.external_profile_message))
                }
            }
            // Report is drawn whatever the hide reason, and sends EmitProfileRequested.
            TextButton(onClick = { viewModel.handleAction(EmitProfileRequested) },
                modifier = Modifier.testTag("externalProfileReport")) {
                Text(stringResource(R.string.report_dialog_title))
            }
        }
    }
}
