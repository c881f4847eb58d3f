@file:OptIn(ExperimentalPermissionsApi::class)

package screens

import android.Manifest
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.challenges.ObserveEvents
import app.onboarding.OnboardingNavigation
import app.wizard3.AttachmentPanelUtils
import app.wizard3.MessageListDefaults
import app.wizard3.NotificationPermissionFlow
import app.wizard3.ProfileNotificationViewModel
import app.wizard3.ProfileStatusCoroutine
import co.landero.luzia.R
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import kotlinx.coroutines.CoroutineScope
import util.findActivity

/**
 * The NotificationPermission route over the tree's notification-permission step
 * (ProfileNotificationViewModel): its button asks for POST_NOTIFICATIONS through
 * NotificationPermissionFlow (or opens the app's notification settings once the system no longer
 * asks); the answer (ProfileStatusCoroutine) moves on with [onFinish], as does "Not now".
 */
@Composable
fun NotificationPermissionScreen(onFinish: () -> Unit) {
    val viewModel: ProfileNotificationViewModel = hiltViewModel()
    val activity = findActivity(LocalContext.current)
    val permission = rememberPermissionState(Manifest.permission.POST_NOTIFICATIONS)
    val state by viewModel.viewStateHolder.stateFlow.collectAsState()
    LaunchedEffect(viewModel) { viewModel.handleAction(MessageListDefaults) }
    @Suppress("UNCHECKED_CAST")
    LaunchedEffect(permission.status, block = ProfileStatusCoroutine(permission, viewModel, null) as suspend CoroutineScope.() -> Unit)
    ObserveEvents(viewModel) { NotificationPermissionFlow(activity, viewModel, permission, OnboardingNavigation(onFinish))(it as AttachmentPanelUtils) }
    Column(
        modifier = Modifier.fillMaxSize().padding(24.dp).testTag("containerNotificationPermission"),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
    ) {
        Text(stringResource(R.string.notification_permission_title), style = MaterialTheme.typography.headlineSmall, textAlign = TextAlign.Center)
        Button(onClick = state.buttonState.onClick, enabled = state.buttonState.isEnabled, modifier = Modifier.fillMaxWidth().testTag("notificationPermissionAllow")) {
            Text(stringResource(state.buttonState.text))
        }
        TextButton(onClick = onFinish, modifier = Modifier.testTag("notificationPermissionNotNow")) {
            Text(stringResource(R.string.overlay_info_not_now))
        }
    }
}
