/*
 * Turns ScreenMessage events into UI actions. AttachmentMediaUtils calls onDone, and
 * PlaybackMonitor launches the permission request held in host. ShowMessage shows a short toast of
 * its string resource, and any other message is ignored.
 */
@file:OptIn(ExperimentalPermissionsApi::class)

package app.ui.screens

import android.content.Context
import android.widget.Toast
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState

class SideEffectHandler(
    private val onDone: () -> Unit,
    private val host: PermissionState,
    private val context: Context
) {
    fun handle(event: ScreenMessage) = when (event) {
        AttachmentMediaUtils -> onDone()
        PlaybackMonitor -> host.launchPermissionRequest()
        is ShowMessage -> Toast.makeText(context, context.getString(event.textId), Toast.LENGTH_SHORT).show()
        else -> Unit
    }
}
