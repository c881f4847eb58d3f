/*
 * Reacts to lifecycle events and publishes the current media permission state into a
 * produced-state scope, then passes the stored value to a callback. It acts only on ON_RESUME and
 * ignores every other event. In mode 0 it combines visual-media access with an audio or storage
 * permission check into a PermissionResult. Any other mode stores the raw visual-access value
 * unchanged.
 */
package app.attachment.picker

import android.content.Context
import android.os.Build
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.NoWhenBranchMatchedException
import mediapermission.PermissionResult
import permissionaccess.MediaPermissions
import permissioncompat.PermissionCompat
import uiruntime.ProducedStateScope

class MediaPermissionObserver(
    val selector: ProducedStateScope,
    val appContext: Context,
    val onChanged: (Any?) -> Unit,
    val mode: Int
) : LifecycleEventObserver {
    override fun onStateChanged(
        source: LifecycleOwner,
        event: Lifecycle.Event
    ) = when (this.mode) {

        0 -> if (event == Lifecycle.Event.ON_RESUME) {
            val c: Context = appContext
            val visualAccess = MediaPermissions.visualAccess(c)

            // API 33 (TIRAMISU) and above uses the audio-specific permission; older releases fall
            // back to the general storage read permission.
            val granted = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                // A result of 0 matches PackageManager.PERMISSION_GRANTED.
                PermissionCompat.checkSelf(c, "android.permission.READ_MEDIA_AUDIO") == 0
            } else {
                PermissionCompat.checkSelf(c, "android.permission.READ_EXTERNAL_STORAGE") == 0
            }

            // The branches depend on the enum's declaration order. For example, ordinal 1 with
            // granted false yields PARTIAL_VISUAL, and ordinal 2 with granted true yields AUDIO
            // only.
            val result = when (visualAccess.ordinal) {
                0 ->
                    if (granted) PermissionResult.AUDIO_AND_FULL_VISUAL
                    else PermissionResult.FULL_VISUAL

                1 ->
                    if (granted) PermissionResult.AUDIO_AND_PARTIAL_VISUAL
                    else PermissionResult.PARTIAL_VISUAL

                2 -> {
                    if (granted) PermissionResult.AUDIO else PermissionResult.DENIED
                }

                else -> throw NoWhenBranchMatchedException()
            }

            selector.value = result
            // The callback receives the value read back from the scope, not the local result.
            onChanged(selector.value)
        } else Unit

        else -> if (event == Lifecycle.Event.ON_RESUME) {
            val appContext: Context = appContext
            val state = MediaPermissions.visualAccess(appContext)
            this.selector.value = state

            onChanged(selector.value)
        } else {
            Unit
        }
    }
}
