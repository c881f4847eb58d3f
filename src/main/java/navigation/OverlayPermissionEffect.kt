/*
 * Turns NavScreen events into UI actions. ProgressSnapshot opens the system overlay-permission
 * settings for this app through the supplied launcher, and DateRange pops the navigator.
 */
package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.activity.result.ActivityResult
import app.navigation.bottomsheet.NavigationActions

internal class OverlayPermissionEffect(
    private val navigator: NavigationActions,
    private val context: Context,
    private val permissionLauncher: ManagedActivityResultLauncher<Intent, ActivityResult>
) {
    fun handle(event: NavScreen) {
        when (event) {
            NavScreen.ProgressSnapshot -> {
                // The package: URI points the settings screen at this app's own entry. The result
                // is delivered to whatever callback the launcher was registered with.
                val intent = Intent(
                    Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:${context.packageName}")
                )
                permissionLauncher.launch(intent)
            }

            NavScreen.DateRange -> navigator.goBack()
        }
    }
}
