package app.attachment.picker

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState

import io.getstream.chat.android.models.Channel

import java.io.File

import attachments.FileAttachment
import capture.CaptureMediaContract
import capture.MediaCaptureMode
import permissions.hasPermission
import permissionui.LaunchPermissionDialog
import app.chat.store.ChatTheme
import app.chat.store.ChatThemeKey
import picker.option.PickerOption
import picker.option.MediaCaptureOption

/**
 * Implementation of [ChatAction] for displaying a media capture attachment picker that
 * allows users to capture photos or videos and attach them to a message.
 *
 * @param pickerMediaMode The media mode to use when capturing media.
 */
public class MediaCaptureAttachmentPicker(
    public val pickerMediaMode: ToggleEvent,
) : ChatAction {

    /**
     * Shows the capture tab: asks for the camera permission when needed and
     * launches media capture.
     *
     * @param onAttachmentPickerAction Callback for handling attachment picker actions.
     * @param attachments List of annotated attachment items.
     * @param onAttachmentsChanged Callback to handle changes in selected attachments.
     * @param onAttachmentItemSelected Callback for handling item selection.
     * @param onAttachmentsSubmitted Callback for handling submission of selected attachments.
     */
    @OptIn(ExperimentalPermissionsApi::class)
    @Composable
    override fun showAttachmentPicker(
        onAttachmentPickerAction: (AttachmentPickerAction) -> Unit,
        attachments: List<SelectedAttachmentMetaData>,
        onAttachmentsChanged: (List<SelectedAttachmentMetaData>) -> Unit,
        onAttachmentItemSelected: (AttachmentPickerItemState) -> Unit,
        onAttachmentsSubmitted: (List<FileAttachment>) -> Unit,
    ) {
        // Opens the capture screen straight away when allowed, otherwise shows the camera
        // permission dialog.
        val context = LocalContext.current
        val isPermissionGranted = hasPermission(context, android.Manifest.permission.CAMERA)
        // The permission state is only tracked while the permission is already held at the check;
        // when it is not held, the state is null and the first branch below launches capture
        // anyway.
        val cameraPermissionState = if (isPermissionGranted) {
            rememberPermissionState(android.Manifest.permission.CAMERA)
        } else null

        // Remembered so the contract, and the launcher built from it, stays the same across
        // recompositions.
        val mediaCaptureMode = remember {
            CaptureMediaContract(
                when (pickerMediaMode) {
                    ToggleEvent.PHOTO -> MediaCaptureMode.PHOTO
                    ToggleEvent.VIDEO -> MediaCaptureMode.VIDEO
                    ToggleEvent.PHOTO_AND_VIDEO -> MediaCaptureMode.PHOTO_AND_VIDEO
                }
            )
        }

        val launchMediaCaptureFile = rememberLauncherForActivityResult(
            mediaCaptureMode,
            remember(context, onAttachmentsSubmitted) {
                // Kind 0 turns the captured file into a one-item attachment list, or an empty list
                // when nothing was captured.
                FileSelectionCallback(context, onAttachmentsSubmitted as (Any?) -> Any?, 0) as (File?) -> Unit
            }
        )

        when {
            cameraPermissionState == null || cameraPermissionState.status == PermissionStatus.Granted -> {
                Box(
                    modifier = Modifier.fillMaxWidth(),
                ) {
                    // Keyed on Unit, so capture is launched once while this branch stays in
                    // composition, not on every recomposition.
                    LaunchedEffect(Unit) {
                        launchMediaCaptureFile.launch(Unit)
                    }
                }
            }

            // No rationale text is passed to the dialog here.
            cameraPermissionState.status is PermissionStatus.Denied -> {
                LaunchPermissionDialog(cameraPermissionState, null)
            }
        }
    }

    /**
     * Capture is offered for every channel, whatever its configuration.
     */
    public override fun isAttachmentSupported(channel: Channel): Boolean = true

    public override fun getTabType(): PickerOption {
        val AttachmentPickerTabType = MediaCaptureOption
        return AttachmentPickerTabType
    }

    @Composable
    override fun drawTabContent(
        isSelected: Boolean,
        isDarkMode: Boolean,
    ) {
        Icon(
            painter = painterResource(id = 2131231434),
            contentDescription = stringResource(2132018291),
            modifier = Modifier.testTag("Stream_AttachmentPickerMediaCaptureTab"),
            tint = when {
                // Dark mode wins over selection, so a selected tab in dark mode still uses the
                // dark tint.
                isDarkMode -> (ChatThemeKey.localColors.current as ChatTheme).darkModeTint
                isSelected -> (ChatThemeKey.localColors.current as ChatTheme).selectedTint
                else -> (ChatThemeKey.localColors.current as ChatTheme).defaultTint
            },
        )
    }
}
