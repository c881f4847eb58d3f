/*
 * Draws the settings screen and connects it to SettingsViewModel. SettingsScreen builds the
 * navigation callbacks and the event handler, and sends the route's destinations once. It owns the
 * delete-account and contact-us flags and shares them with the handler. SettingsContent draws the
 * rows through Entry and owns only the clear-history flag; every row either navigates, opens a
 * dialog or sends an AppEvent. Confirm is the shared confirmation dialog, also used by the account
 * screen.
 */
package app.settings

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.toRoute
import app.challenges.ObserveEvents
import app.chat.ui.AppEvent
import app.chat.ui.ClearHistoryEvent
import app.chat.ui.ContactUsCancelEvent
import app.chat.ui.DoNotSourcePreference
import app.chat.ui.HapticFeedbackEvent
import app.chat.ui.OnContactUs
import app.chat.ui.OverlayPermissionGranted
import app.chat.ui.OverlayToggleEvent
import app.chat.ui.ReferralSourcePreference
import app.chat.ui.SessionNavigationHandler
import app.chat.ui.SettingViewState
import app.chat.ui.SettingsDestinationAction
import app.chat.ui.SettingsEventHandler
import app.chat.ui.SettingsScreenNavigation
import app.chat.ui.SettingsViewModel
import app.chat.ui.UserSessionNavigation
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.Settings
import notifier.MessageNotifier
import theme.AppTheme

/**
 * The Settings route over [SettingsViewModel]: the account, theme, language, legal and referral
 * entries, haptic feedback, the overlay while its flag is on, clearing the chat history, contact us
 * and account deletion. The view model's events go through [SettingsEventHandler].
 */
@Composable
fun SettingsScreen(backStackEntry: NavBackStackEntry) {
    // Scoped to backStackEntry, the entry whose route this screen reads below.
    val viewModel: SettingsViewModel = hiltViewModel(backStackEntry)
    // The composition local must hold a NavigationActions, or this cast throws.
    val navigator = DefaultStore.DEFAULT_STORE.current as NavigationActions
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // One host serves both the Scaffold and MessageNotifier, so messages from events appear in
    // this screen.
    val snackbar = remember { SnackbarHostState() }
    // Both flags live here rather than in SettingsContent because the handler and the dialogs
    // below need them.
    val confirmDelete = remember { mutableStateOf(false) }
    val contactUs = remember { mutableStateOf(false) }
    // Built once per navigator. Each UserSessionNavigation selector picks a destination, and the
    // bound references turn them into plain callbacks; onNavigateToSignUp takes
    // SessionNavigationHandler as it is, without ::invoke.
    val navigation = remember(navigator) {
        SettingsScreenNavigation(
            onNavigateToAccount = UserSessionNavigation(navigator, 0)::invoke,
            onNavigateToSignUp = SessionNavigationHandler(navigator, 0),
            onNavigateToLanguage = UserSessionNavigation(navigator, 3)::invoke,
            onNavigateToChangeTheme = UserSessionNavigation(navigator, 20)::invoke,
            onNavigateToPrivacyPolicyAndTermsAndConditions = UserSessionNavigation(navigator, 4)::invoke,
            onNavigateToReferralCode = UserSessionNavigation(navigator, 13)::invoke,
            onNavigateBack = UserSessionNavigation(navigator, 5)::invoke,
        )
    }
    // Rebuilt when the view model or navigation changes; context and scope are captured but are
    // not keys.
    val handler = remember(viewModel, navigation) {
        SettingsEventHandler(context, navigation, MessageNotifier(snackbar, scope), confirmDelete, contactUs)
    }
    // Every view-model event goes to the handler.
    ObserveEvents(viewModel) { handler.handle(it) }
    // Runs once per view model: toRoute decodes the Settings route from the entry's arguments, and
    // its destinations go to the view model.
    LaunchedEffect(viewModel) {
        viewModel.handleAction(SettingsDestinationAction(backStackEntry.toRoute<Settings>().destinations))
    }
    // A delegated read: each new state recomposes the screen.
    val state by viewModel.getState().collectAsState()
    SettingsContent(state, viewModel::handleAction, navigation, snackbar, contactUs)
    // Confirming clears the flag first and then sends OverlayPermissionGranted; dismissing only
    // clears it.
    if (confirmDelete.value) {
        Confirm(stringResource(R.string.settings_delete_account_confirm), {
            confirmDelete.value = false
            viewModel.handleAction(OverlayPermissionGranted)
        }) { confirmDelete.value = false }
    }
    // The form gets the flag so it can close itself.
    if (contactUs.value) ContactUs(contactUs, viewModel::handleAction)
}

/**
 * Draws the rows; onEvent is the view model's handleAction.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SettingsContent(
    state: SettingViewState,
    onEvent: (AppEvent) -> Unit,
    navigation: SettingsScreenNavigation,
    snackbar: SnackbarHostState,
    contactUs: MutableState<Boolean>,
) {
    // The only dialog flag kept here, since nothing outside this function needs it.
    val confirmClearHistory = remember { mutableStateOf(false) }
    Scaffold(
        containerColor = AppTheme.colors.background.primary,
        snackbarHost = { SnackbarHost(snackbar) },
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_title), style = AppTheme.typography.h4) },
                navigationIcon = {
                    IconButton(onClick = navigation.onNavigateBack, modifier = Modifier.testTag("settingsBack")) {
                        Icon(
                            Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = stringResource(R.string.settings_back),
                            tint = AppTheme.colors.iconTint,
                        )
                    }
                },
            )
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).verticalScroll(rememberScrollState()).padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // The account row navigates at once and has no end content.
            Entry(stringResource(R.string.settings_account), "settingsAccount", navigation.onNavigateToAccount)
            // 1 shows the light label and 2 the dark one; any other id, 0 included, shows the
            // system label.
            val theme = when (state.themeModeId) {
                1 -> R.string.theme_light
                2 -> R.string.theme_dark
                else -> R.string.theme_system
            }
            // The end slot shows the current theme's name beside the label.
            Entry(stringResource(R.string.settings_theme), "settingsTheme", navigation.onNavigateToChangeTheme) {
                Text(
                    stringResource(theme),
                    style = AppTheme.typography.body.regular.medium,
                    color = AppTheme.colors.text.secondary,
                )
            }
            Entry(stringResource(R.string.settings_language), "settingsLanguage", navigation.onNavigateToLanguage)
            // A label-only row that navigates to the privacy policy and terms.
            Entry(
                stringResource(R.string.settings_privacy_terms),
                "settingsPrivacyTerms",
                navigation.onNavigateToPrivacyPolicyAndTermsAndConditions,
            )
            // Shown only when referral is enabled; the tap goes to the view model, not to
            // navigation.onNavigateToReferralCode.
            if (state.isReferralEnabled()) {
                val onReferral = { onEvent(ReferralSourcePreference) }
                Entry(stringResource(R.string.settings_referral), "settingsReferral", onReferral)
            }
            // A null onClick leaves the row itself inert: only the switch reacts, and it shows the
            // new value once the view model's state does.
            Entry(stringResource(R.string.settings_haptic_feedback), "settingsHapticsRow", null) {
                Switch(
                    checked = state.isHapticEnabled(),
                    onCheckedChange = { onEvent(HapticFeedbackEvent(it)) },
                    modifier = Modifier.testTag("settingsHaptics"),
                )
            }
            // The overlay row exists only while the state offers it.
            if (state.isShowOverlayOption()) {
                Entry(stringResource(R.string.overlay_info_title), "settingsOverlayRow", null) {
                    Switch(
                        checked = state.isOverlayEnabled(),
                        onCheckedChange = { onEvent(OverlayToggleEvent(it)) },
                        modifier = Modifier.testTag("settingsOverlay"),
                    )
                }
            }
            // Opens the confirmation first; the history is cleared only from its confirm button.
            val onClearHistory = { confirmClearHistory.value = true }
            Entry(stringResource(R.string.settings_clear_history), "settingsClearHistory", onClearHistory)
            // Opens the contact-us form owned by SettingsScreen.
            Entry(stringResource(R.string.settings_contact_us), "settingsContactUs", { contactUs.value = true })
            // Sends DoNotSourcePreference instead of opening the confirmation itself, and draws
            // the label in the destructive color.
            Entry(
                stringResource(R.string.settings_delete_account),
                "settingsDelete",
                { onEvent(DoNotSourcePreference) },
                color = AppTheme.colors.actions.destructive.background,
            )
        }
    }
    // Confirm clears the flag and then sends ClearHistoryEvent; dismiss only closes the dialog.
    if (confirmClearHistory.value) {
        Confirm(stringResource(R.string.settings_clear_history_confirm), {
            confirmClearHistory.value = false
            onEvent(ClearHistoryEvent)
        }) { confirmClearHistory.value = false }
    }
}

/** A settings row: its label, and what it holds at its end; [onClick] makes the whole row an entry. */
@Composable
private fun Entry(
    label: String,
    tag: String,
    onClick: (() -> Unit)?,
    color: Color = AppTheme.colors.text.primary,
    end: @Composable () -> Unit = {},
) {
    // Without onClick the modifier adds nothing, so the row cannot be tapped.
    val click = if (onClick == null) Modifier else Modifier.clickable(onClick = onClick)
    // The click comes before padding, so the padded area reacts too.
    Row(
        Modifier.fillMaxWidth().testTag(tag).then(click).padding(vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // weight(1f) gives the label all spare width, pushing the end content to the right edge.
        Text(label, Modifier.weight(1f), style = AppTheme.typography.body.regular.large, color = color)
        end()
    }
}

/** The contact-us form: the user's message goes out by e-mail with the app's report. */
@Composable
private fun ContactUs(visible: MutableState<Boolean>, onEvent: (AppEvent) -> Unit) {
    // The text lives only while the form is composed, so each reopening starts empty.
    val message = remember { mutableStateOf("") }
    // Shared by dismissing outside the dialog and by the Cancel button: it closes the form and
    // tells the view model.
    val cancel = {
        visible.value = false
        onEvent(ContactUsCancelEvent)
    }
    // Send closes the form and sends whatever was typed, empty text included.
    AlertDialog(
        onDismissRequest = cancel,
        title = { Text(stringResource(R.string.lbl_mail_subject), style = AppTheme.typography.h4) },
        text = {
            OutlinedTextField(
                value = message.value,
                onValueChange = { message.value = it },
                label = { Text(stringResource(R.string.settings_contact_us_message)) },
                modifier = Modifier.testTag("settingsContactMessage"),
            )
        },
        confirmButton = {
            TextButton(onClick = {
                visible.value = false
                onEvent(OnContactUs(message.value))
            }, modifier = Modifier.testTag("settingsContactSend")) {
                Text(stringResource(R.string.settings_send), style = AppTheme.typography.buttons.regular)
            }
        },
        dismissButton = {
            TextButton(onClick = cancel) {
                Text(stringResource(R.string.cancel), style = AppTheme.typography.buttons.regular)
            }
        },
        containerColor = AppTheme.colors.background.surface,
    )
}

/**
 * Does not close itself: each caller clears its own flag in onConfirm and onDismiss. It is
 * internal, so the account screen in this module uses it too, and both screens share the
 * settingsConfirm tag.
 */
@Composable
internal fun Confirm(text: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(text, style = AppTheme.typography.body.regular.medium, color = AppTheme.colors.text.primary) },
        confirmButton = {
            TextButton(onClick = onConfirm, modifier = Modifier.testTag("settingsConfirm")) {
                Text(stringResource(R.string.settings_confirm), style = AppTheme.typography.buttons.regular)
            }
        },
        dismissButton = {
            TextButton(onClick = onDismiss) {
                Text(stringResource(R.string.cancel), style = AppTheme.typography.buttons.regular)
            }
        },
        containerColor = AppTheme.colors.background.surface,
    )
}
