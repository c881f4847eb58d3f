/*
 * Handles the notification permission wizard's events. On LoadingState it checks the notification
 * permission. If granted, it passes DefaultStorage to the view model. If denied, it either opens
 * the app's notification settings or launches the request through the accompanist PermissionState.
 * On ContinueEvent it calls the onboarding's onNext callback.
 */
@file:OptIn(com.google.accompanist.permissions.ExperimentalPermissionsApi::class)

package app.wizard3

import android.app.Activity
import android.content.Intent
import app.notifications.NotificationPermissions
import app.onboarding.OnboardingNavigation
import app.permission.PermissionStatus
import com.google.accompanist.permissions.PermissionState
import app.wizard3.ProfileNotificationViewModel

class NotificationPermissionFlow(
    private val activity: Activity,
    private val viewModel: ProfileNotificationViewModel,
    private val permissionRequester: PermissionState,
    private val event: OnboardingNavigation,
) : suspend (AttachmentPanelUtils) -> Unit {
    override suspend fun invoke(e: AttachmentPanelUtils) {
        when (e) {
            LoadingState -> {
                val result = NotificationPermissions.status(activity)
                when (result) {
                    // The view model sends ContinueEvent only if permissionRequested is already
                    // true, so a grant found before any request does not move the wizard on.
                    PermissionStatus.Granted -> viewModel.handleAction(DefaultStorage)
                    is PermissionStatus.Denied -> {
                        // Either send the user to the system settings or ask for the permission again
                        if (result.shouldOpenSettings) {
                            // The intent names this app's package, so the settings screen opens on
                            // this app's own notification options.
                            val intent =
                                Intent("android.settings.APP_NOTIFICATION_SETTINGS").apply {
                                    putExtra("android.provider.extra.APP_PACKAGE", activity.packageName)
                                }
                            activity.startActivity(intent)
                        } else {
                            permissionRequester.launchPermissionRequest()
                        }
                    }
                }
            }

            ContinueEvent -> event.onNext.invoke()
        }
    }
}
