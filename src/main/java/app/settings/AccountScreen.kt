/*
 * Draws the account settings screen and connects it to AccountViewModel. AccountScreen sets up its
 * collaborators once per view model: two activity-result launchers, a Google sign-in helper, and
 * the effect object built from them. It also starts the screen's first two dispatches and forwards
 * every event to that effect. AccountContent keeps only local UI state: the name being edited and
 * the two confirmation flags. It sends saving, sign-out and deletion to the view model through
 * DialogActions, each with its own selector.
 */
package app.settings

import account.AccountAction
import account.AccountViewModel
import account.AccountViewState
import account.DeleteImagesEffect
import account.DialogActions
import account.EventDispatchAction
import account.LogoutOrDeleteAccountSuccessEvent
import account.ProceedEvent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Button
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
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
import app.auth.google.GoogleSignInHelper
import app.auth.google.IntentDispatchRunner
import app.challenges.ObserveEvents
import app.navigation.bottomsheet.DefaultStore
import app.navigation.bottomsheet.NavigationActions
import co.landero.luzia.R
import co.landero.luzia.core.navigation.usersession.Signup
import theme.AppTheme

/**
 * The Account route over [AccountViewModel]: the signed-in user's name (editable), phone and
 * e-mail, sign-out and account deletion behind a confirmation. The view model's events go through
 * the account screen's [DeleteImagesEffect]; once signed out or deleted the app starts over at
 * Signup.
 */
@Composable
fun AccountScreen(backStackEntry: NavBackStackEntry) {
    // Scoped to backStackEntry, so the view model lives as long as that entry does.
    val viewModel: AccountViewModel = hiltViewModel(backStackEntry)
    // The composition local must hold a NavigationActions; anything else makes this cast throw.
    val navigator = DefaultStore.DEFAULT_STORE.current as NavigationActions
    val context = LocalContext.current
    val scope = rememberCoroutineScope()
    // Its result is ignored; it exists only to build the IntentDispatchRunner the helper needs.
    val webSignIn = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) { }
    // Handed to DeleteImagesEffect as its launcher; the result callback here does nothing.
    val deleteRequest = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { }
    // Rebuilt only when the view model or navigator changes, not on each recomposition; context
    // and scope are captured but are not keys.
    val effect = remember(viewModel, navigator) {
        // The helper is only used here to clear the stored Google credential on sign-out.
        val signInHelper = GoogleSignInHelper(
            scope, context, viewModel.googleWebAuthManager, CredentialManager.create(context),
            IntentDispatchRunner(webSignIn), { }, { },
        )
        // onDone goes back one screen; onCancel starts over at Signup, passing true as
        // navigateToSession's second argument.
        DeleteImagesEffect(
            context,
            onDone = { navigator.goBack() },
            onCancel = { navigator.navigateToSession(Signup(), true) },
            contentResolver = context.contentResolver,
            launcher = deleteRequest,
            cacheCleaner = signInHelper,
        )
    }
    // Every event is cast to AccountAction, so any other type throws; the effect runs before the
    // ProceedEvent check below.
    ObserveEvents(viewModel) { event ->
        effect(event as AccountAction)
        // Signed out or deleted: confirm it, so the view model moves the screen on.
        if (event == ProceedEvent) viewModel.onAction(LogoutOrDeleteAccountSuccessEvent.INSTANCE)
    }
    // Keyed on the view model, so this runs once per instance and again only if the instance
    // changes.
    LaunchedEffect(viewModel) {
        // Selector 0 is dispatched before selector 1.
        EventDispatchAction(viewModel, 0).invoke()
        EventDispatchAction(viewModel, 1).invoke()
    }
    // A delegated read: each new state recomposes this function and AccountContent.
    val state by viewModel.stateHolder.state.collectAsState()
    // Back goes through the view model as selector 2, not straight to the navigator.
    AccountContent(state, viewModel, onBack = { EventDispatchAction(viewModel, 2).invoke() })
}

@OptIn(ExperimentalMaterial3Api::class)
@Composable
private fun AccountContent(state: AccountViewState, viewModel: AccountViewModel, onBack: () -> Unit) {
    // Plain remember, so the dialog flags reset if the activity is recreated.
    val confirmSignOut = remember { mutableStateOf(false) }
    val confirmDelete = remember { mutableStateOf(false) }
    // Keyed on state.userName: the typed text is kept while that name stays the same, and resets
    // to the new name when the view model reports one, for example after a save that stores "Ann".
    val userName: MutableState<String> = remember(state.userName) { mutableStateOf(state.userName) }
    Scaffold(
        containerColor = AppTheme.colors.background.primary,
        topBar = {
            TopAppBar(
                title = { Text(stringResource(R.string.settings_account), style = AppTheme.typography.h4) },
                navigationIcon = {
                    IconButton(onClick = onBack, modifier = Modifier.testTag("settingsBack")) {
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
        Box(Modifier.fillMaxSize().padding(padding)) {
            // The padding sits inside the scroll, so it scrolls with the content.
            Column(
                modifier = Modifier.fillMaxWidth().verticalScroll(rememberScrollState()).padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                OutlinedTextField(
                    value = userName.value,
                    onValueChange = { userName.value = it },
                    label = { Text(stringResource(R.string.settings_username)) },
                    isError = state.errorUsernameEmpty,
                    supportingText = when {
                        // when takes the first true branch, so the empty-name error hides the
                        // saved message if both flags are set; the inner braces are the composable
                        // lambda itself.
                        state.errorUsernameEmpty -> { { Text(stringResource(R.string.settings_username_empty)) } }
                        state.isEditedSuccess -> { { Text(stringResource(R.string.settings_username_saved)) } }
                        else -> null
                    },
                    singleLine = true,
                    modifier = Modifier.fillMaxWidth().testTag("settingsUsername"),
                )
                // Gets the MutableState itself rather than its value, with selector 1; like the
                // other actions, it is disabled while loading.
                Button(
                    onClick = DialogActions(viewModel, userName, 1)::invoke,
                    enabled = !state.loading,
                    modifier = Modifier.testTag("settingsSave"),
                ) { Text(stringResource(R.string.settings_save), style = AppTheme.typography.buttons.regular) }
                // The phone and e-mail rows appear only when their strings are not empty.
                if (state.phone.isNotEmpty()) Field(stringResource(R.string.settings_phone), state.phone)
                if (state.email.isNotEmpty()) Field(stringResource(R.string.settings_email), state.email)
                // Only raises the flag; nothing reaches the view model until the dialog is
                // confirmed.
                OutlinedButton(
                    onClick = { confirmSignOut.value = true },
                    enabled = !state.loading,
                    modifier = Modifier.fillMaxWidth().testTag("settingsSignOut"),
                ) { Text(stringResource(R.string.settings_sign_out), style = AppTheme.typography.buttons.regular) }
                // Same pattern as sign-out, with its own flag and a destructive color.
                TextButton(
                    onClick = { confirmDelete.value = true },
                    enabled = !state.loading,
                    modifier = Modifier.fillMaxWidth().testTag("settingsDelete"),
                ) {
                    Text(
                        stringResource(R.string.settings_delete_account),
                        style = AppTheme.typography.buttons.regular,
                        color = AppTheme.colors.actions.destructive.background,
                    )
                }
            }
            // Drawn over the column in the same Box, so the content stays visible under the
            // spinner while loading.
            if (state.loading) CircularProgressIndicator(Modifier.align(Alignment.Center), AppTheme.colors.accent.main)
        }
    }
    // The dialogs sit outside the Scaffold and show while their flag is true.
    if (confirmSignOut.value) {
        // Uses selector 2 with the sign-out flag; the bound reference is made when the dialog
        // composes.
        val onConfirm = DialogActions(viewModel, confirmSignOut, 2)::invoke
        // Dismiss only clears the flag; confirm leaves the flag to DialogActions, which receives
        // its state.
        Confirm(stringResource(R.string.settings_sign_out_confirm), { onConfirm() }) { confirmSignOut.value = false }
    }
    if (confirmDelete.value) {
        // Uses selector 0 with the delete flag.
        val onConfirm = DialogActions(viewModel, confirmDelete, 0)::invoke
        Confirm(stringResource(R.string.settings_delete_account_confirm), { onConfirm() }) {
            confirmDelete.value = false
        }
    }
}

/**
 * A read-only row: the small secondary label above the larger value.
 */
@Composable
private fun Field(label: String, value: String) {
    Column {
        Text(label, style = AppTheme.typography.body.regular.small, color = AppTheme.colors.text.secondary)
        Text(value, style = AppTheme.typography.body.regular.large, color = AppTheme.colors.text.primary)
    }
}
