/*
 * Shows the notification-permission prompt and sends each button tap to the view model as an
 * event. The view model's effects come back through ObserveEvents into
 * NotificationPermissionEffect, which holds the finish callback, the host activity and the
 * POST_NOTIFICATIONS permission state. The permission state is created with a result callback, so
 * any answer from the system dialog finishes the screen through onFinish. The file-level opt-in is
 * there because rememberPermissionState belongs to Accompanist's ExperimentalPermissionsApi.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package screens

import android.Manifest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.challenges.ObserveEvents
import app.challenges.StateBase
import app.chat.ui7.FakeNotificationAllowEvent
import app.chat.ui7.FakeNotificationDenyEvent
import app.chat.ui7.NotificationPermissionEffect
import app.chat.ui7.NotificationPermissionViewModel
import co.landero.luzia.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import theme.AppTheme
import util.findActivity

/**
 * The NotificationPermission route over its view model (NotificationPermissionViewModel): its button
 * asks for POST_NOTIFICATIONS through NotificationPermissionEffect (or opens the app's notification
 * settings once the system no longer asks); the answer moves on with [onFinish], as does "Not now".
 */
@Composable
fun NotificationPermissionScreen(onFinish: () -> Unit) {
    // With no owner given, hiltViewModel() scopes the view model to the current
    // LocalViewModelStoreOwner, so it survives recomposition.
    val viewModel: NotificationPermissionViewModel = hiltViewModel()
    // The activity found from the composition's context is handed to the effect handler below, not
    // used here.
    val activity = findActivity(LocalContext.current)
    // The lambda is Accompanist's permission-result callback. It runs after the system dialog
    // returns, whether the permission was granted or denied, so both answers end the screen
    // through onFinish.
    val permission = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS) { onFinish() }
    // The effect handler is cast to the suspend (StateBase) -> Unit collector type that
    // ObserveEvents takes, and the suppression silences the unchecked-cast warning that cast
    // raises.
    @Suppress("UNCHECKED_CAST")
    ObserveEvents(viewModel, NotificationPermissionEffect(onFinish, activity, permission,
        null) as suspend (StateBase) -> Unit)
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp).testTag("containerNotificationPermission"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        Text(stringResource(R.string.notification_permission_title), style = AppTheme.typography.heading.medium,
            textAlign = TextAlign.Center)
        // The click only sends an event. Any permission request is left to the effect handler,
        // because only the handler holds the permission state.
        Button(onClick = { viewModel.onAction(FakeNotificationAllowEvent) },
            modifier = Modifier.fillMaxWidth().testTag("notificationPermissionAllow")) {
            Text(stringResource(R.string.action_continue))
        }
        // "Not now" also sends an event instead of calling onFinish directly, so how the screen
        // ends is decided by the view model's effect.
        TextButton(onClick = { viewModel.onAction(FakeNotificationDenyEvent) },
            modifier = Modifier.testTag("notificationPermissionNotNow")) {
            Text(stringResource(R.string.overlay_info_not_now))
        }
    }
}
