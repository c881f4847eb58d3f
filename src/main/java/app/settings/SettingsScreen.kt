package app.settings

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.credentials.CredentialManager
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import account.AccountAction
import account.AccountViewModel
import account.AccountViewState
import account.DeleteImagesEffect
import account.DialogActions
import account.EventDispatchAction
import account.LogoutOrDeleteAccountSuccessEvent
import account.ProceedEvent
import app.auth.google.GoogleSignInHelper
import app.auth.google.IntentDispatchRunner
import app.challenges.ObserveEvents
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import co.bellerex.luzia.foundation.design.system.components.bottombar.LandingDestinations
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.Landing
import co.landero.luzia.core.navigation.usersession.PrivacyPolicyTerms
import co.landero.luzia.core.navigation.usersession.ReferralCode
import co.landero.luzia.core.navigation.usersession.ThemeSelect
import androidx.navigation.navOptions
import androidx.navigation.NavDestination.Companion.hasRoute
import co.landero.luzia.core.navigation.usersession.Settings
import rb.SettingsSection
import tracking.trackScreenView
import analytics.AnalyticsParam
import analytics.ChatActionType
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Switch
import androidx.compose.runtime.produceState
import androidx.core.content.FileProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.toRoute
import app.chat.ui.ContactReportGenerator
import app.di.AppComponent
import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagResolver
import co.landero.luzia.core.navigation.usersession.model.SettingDestinations
import dagger.hilt.internal.GeneratedComponentManager
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import routing.ScopeMarker
import settings.SettingsRepository
import tracking.trackChatAction

/**
 * The Settings route over [AccountViewModel]: the signed-in user's name (editable), phone and
 * e-mail, sign-out and account deletion behind a confirmation. The view model's events go through
 * the account screen's [DeleteImagesEffect]; once signed out or deleted the app starts over at the
 * landing screen.
 */
@Composable
fun SettingsScreen(backStackEntry: NavBackStackEntry) {
    val viewModel: AccountViewModel = hiltViewModel(backStackEntry)
    val navigator = DefaultStore.DEFAULT_STORE.current as NavigationActions
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    val webSignIn = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    val deleteRequest = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }
    val effect = remember(viewModel, navigator) {
        // The helper is only used here to clear the stored Google credential on sign-out.
        val signInHelper = GoogleSignInHelper(
            scope, context, viewModel.googleWebAuthManager, CredentialManager.create(context),
            IntentDispatchRunner(webSignIn), { }, { },
        )
        DeleteImagesEffect(
            context,
            onDone = { navigator.goBack() },
            onCancel = { navigator.navigateToSession(Landing(LandingDestinations.HOME), true) },
            contentResolver = context.contentResolver,
            launcher = deleteRequest,
            cacheCleaner = signInHelper,
        )
    }
    ObserveEvents(viewModel) { event ->
        effect(event as AccountAction)
        // Signed out or deleted: confirm it, so the view model moves the screen on.
        if (event == ProceedEvent) viewModel.onAction(LogoutOrDeleteAccountSuccessEvent.INSTANCE)
    }
    LaunchedEffect(viewModel) {
        if (backStackEntry.destination.hasRoute<Settings>()) trackScreenView(viewModel.analytics, SettingsSection.SETTINGS)
        EventDispatchAction(viewModel, 0).invoke()
        EventDispatchAction(viewModel, 1).invoke()
    }
    val state by viewModel.stateHolder.state.collectAsState()
    // Settings(CONTACT_US) opens on the contact-us form (SettingsViewModel: ShowContactUsEvent).
    val contactUs = remember { backStackEntry.destination.hasRoute<Settings>() && backStackEntry.toRoute<Settings>().destinations == SettingDestinations.CONTACT_US }
    SettingsContent(state, viewModel, navigator, contactUs, backStackEntry.destination.hasRoute<Settings>(), onBack = { EventDispatchAction(viewModel, 2).invoke() })
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun SettingsContent(state: AccountViewState, viewModel: AccountViewModel, navigator: NavigationActions, openContactUs: Boolean, accountEntry: Boolean, onBack: () -> Unit) {
    val confirmSignOut = remember { mutableStateOf(false) }
    val confirmDelete = remember { mutableStateOf(false) }
    val confirmClearHistory = remember { mutableStateOf(false) }
    val contactUs = remember { mutableStateOf(openContactUs) }
    val context = LocalContext.current
    val settings = remember(viewModel) { SettingsRepository(viewModel.luziaDataStore) }
    val haptics by remember(settings) { settings.observePreference() }.collectAsState(false)
    val overlay by remember(settings) { settings.overlayEnabled() }.collectAsState(false)
    val overlayAvailable by produceState(false) {
        val flags = ((context.applicationContext as GeneratedComponentManager<*>).generatedComponent() as AppComponent).featureFlagResolverProvider.get() as FeatureFlagResolver
        value = flags.resolveBooleanAsync(FeatureFlag2.OverlayEnabled) == true
    }
    val userName: MutableState<String> = remember(state.userName) { mutableStateOf(state.userName) }
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack, modifier = Modifier.testTag("settingsBack")) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.settings_back))
                    }
                },
            )
        },
    ) { padding ->
        Box(Modifier.fillMaxSize().padding(padding)) {
            Column(
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(stringResource(R.string.settings_account), style = MaterialTheme.typography.titleMedium)
                OutlinedTextField(
                    value = userName.value,
                    onValueChange = { userName.value = it },
                    label = { Text(stringResource(R.string.settings_username)) },
                    isError = state.errorUsernameEmpty,
                    supportingText = when {
                        state.errorUsernameEmpty -> { { Text(stringResource(R.string.settings_username_empty)) } }
                        state.isEditedSuccess -> { { Text(stringResource(R.string.settings_username_saved)) } }
                        else -> null
                    },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().testTag("settingsUsername"),
                )
                Button(
                    onClick = DialogActions(viewModel, userName, 1)::invoke,
                    enabled = !state.loading,
                    modifier = Modifier.testTag("settingsSave"),
                ) { Text(stringResource(R.string.settings_save)) }
                if (state.phone.isNotEmpty()) Field(stringResource(R.string.settings_phone), state.phone)
                if (state.email.isNotEmpty()) Field(stringResource(R.string.settings_email), state.email)
                // The settings menu's other entries (app.chat.ui.SettingsScreenNavigation): theme, language, the legal
                // pages and the referral code; the theme route opens single-top (UserSessionNavigation kind 20). On the Settings
                // route the account entry (onNavigateToAccount, UserSessionNavigation kind 0) opens the Account route.
                if (accountEntry) TextButton(onClick = app.chat.ui.UserSessionNavigation(navigator, 0)::invoke, modifier = Modifier.testTag("settingsAccount")) {
                    Text(stringResource(R.string.settings_account))
                }
                TextButton(onClick = { navigator.openRoute(ThemeSelect, navOptions { launchSingleTop = true }) }, modifier = Modifier.testTag("settingsTheme")) {
                    Text(stringResource(R.string.settings_theme))
                }
                TextButton(onClick = app.chat.ui.UserSessionNavigation(navigator, 3)::invoke, modifier = Modifier.testTag("settingsLanguage")) {
                    Text(stringResource(R.string.settings_language))
                }
                TextButton(onClick = { navigator.openRoute(PrivacyPolicyTerms, null) }, modifier = Modifier.testTag("settingsPrivacyTerms")) {
                    Text(stringResource(R.string.settings_privacy_terms))
                }
                TextButton(onClick = { navigator.openRoute(ReferralCode, null) }, modifier = Modifier.testTag("settingsReferral")) {
                    Text(stringResource(R.string.settings_referral))
                }
                // The other entries of app.chat.ui.SettingsViewModel: haptics, the overlay while its flag is on,
                // clearing the chat history and contact us.
                SwitchRow(stringResource(R.string.settings_haptic_feedback), haptics, "settingsHaptics") { enabled ->
                    viewModel.analytics.trackChatAction(ChatActionType.HapticFeedback, mapOf(AnalyticsParam.Enable to enabled))
                    viewModel.viewModelScope.launch { viewModel.luziaDataStore.writeEntry(ScopeMarker.hapticFeedbackKey, enabled) }
                }
                if (overlayAvailable) SwitchRow(stringResource(R.string.overlay_info_title), overlay, "settingsOverlay") { enabled ->
                    viewModel.viewModelScope.launch { settings.setOverlayEnabled(enabled) }
                }
                TextButton(onClick = { confirmClearHistory.value = true }, modifier = Modifier.testTag("settingsClearHistory")) {
                    Text(stringResource(R.string.settings_clear_history))
                }
                TextButton(onClick = { contactUs.value = true }, modifier = Modifier.testTag("settingsContactUs")) {
                    Text(stringResource(R.string.settings_contact_us))
                }
                OutlinedButton(
                    onClick = { confirmSignOut.value = true },
                    enabled = !state.loading,
                    modifier = Modifier.fillMaxWidth().testTag("settingsSignOut"),
                ) { Text(stringResource(R.string.settings_sign_out)) }
                TextButton(
                    onClick = { confirmDelete.value = true },
                    enabled = !state.loading,
                    modifier = Modifier.fillMaxWidth().testTag("settingsDelete"),
                ) { Text(stringResource(R.string.settings_delete_account), color = MaterialTheme.colorScheme.error) }
            }
            if (state.loading) CircularProgressIndicator(Modifier.align(Alignment.Center))
        }
    }
    if (confirmSignOut.value) {
        Confirm(stringResource(R.string.settings_sign_out_confirm), DialogActions(viewModel, confirmSignOut, 2)::invoke) { confirmSignOut.value = false }
    }
    if (confirmDelete.value) {
        Confirm(stringResource(R.string.settings_delete_account_confirm), DialogActions(viewModel, confirmDelete, 0)::invoke) { confirmDelete.value = false }
    }
    if (confirmClearHistory.value) {
        Confirm(stringResource(R.string.settings_clear_history_confirm), {
            confirmClearHistory.value = false
            viewModel.analytics.trackChatAction(ChatActionType.DeleteHistory)
            viewModel.viewModelScope.launch { viewModel.chatDao.deleteAllMessages() }
        }) { confirmClearHistory.value = false }
    }
    if (contactUs.value) {
        ContactUs(onSend = { message ->
            contactUs.value = false
            viewModel.viewModelScope.launch {
                val file = withContext(Dispatchers.IO) { ContactReportGenerator(context).createContactReport() }
                sendContactEmail(context, file, message)
            }
        }) { contactUs.value = false }
    }
}

@Composable
private fun SwitchRow(label: String, checked: Boolean, tag: String, onChange: (Boolean) -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
        Text(label, Modifier.weight(1f))
        Switch(checked = checked, onCheckedChange = onChange, modifier = Modifier.testTag(tag))
    }
}

/** The contact-us form: the user's message goes out by e-mail with the app's report. */
@Composable
private fun ContactUs(onSend: (String) -> Unit, onDismiss: () -> Unit) {
    val message = remember { mutableStateOf("") }
    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text(stringResource(R.string.lbl_mail_subject)) },
        text = {
            OutlinedTextField(
                value = message.value,
                onValueChange = { message.value = it },
                label = { Text(stringResource(R.string.settings_contact_us_message)) },
                modifier = Modifier.testTag("settingsContactMessage"),
            )
        },
        confirmButton = {
            TextButton(onClick = { onSend(message.value) }, modifier = Modifier.testTag("settingsContactSend")) { Text(stringResource(R.string.settings_send)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}

/** The e-mail of app.chat.ui.SettingsEventHandler (SendContactEmail): to e-mail apps only, the report attached. */
private fun sendContactEmail(context: Context, file: File, message: String) {
    val uri = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file)
    val email = Intent(Intent.ACTION_SEND).apply {
        putExtra(Intent.EXTRA_EMAIL, arrayOf("info@company.example"))
        putExtra(Intent.EXTRA_SUBJECT, context.getString(R.string.lbl_mail_subject))
        putExtra(Intent.EXTRA_TEXT, message)
        putExtra(Intent.EXTRA_STREAM, uri)
        selector = Intent(Intent.ACTION_SENDTO).apply { data = Uri.parse("mailto:") }
    }
    if (email.resolveActivity(context.packageManager) != null) context.startActivity(email)
}

@Composable
private fun Field(label: String, value: String) {
    Column {
        Text(label, style = MaterialTheme.typography.labelMedium)
        Text(value, style = MaterialTheme.typography.bodyLarge)
    }
}

@Composable
private fun Confirm(text: String, onConfirm: () -> Unit, onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        text = { Text(text) },
        confirmButton = {
            TextButton(onClick = onConfirm, modifier = Modifier.testTag("settingsConfirm")) { Text(stringResource(R.string.settings_confirm)) }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text(stringResource(R.string.cancel)) } },
    )
}
