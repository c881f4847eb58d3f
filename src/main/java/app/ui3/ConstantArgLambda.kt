/*
 * Turns a fixed integer index into a zero-argument function that hands one preset value to a
 * callback, so one class can stand in for many constant-argument lambdas. Each invoke runs the
 * when on index again: most branches pass a ready-made object or plain value, while index 16
 * builds a new picker configuration on every call.
 */
package app.ui3

import android.os.Build
import android.provider.MediaStore
import app.dorrerel.OnBannerInfoClicked
import app.dorrerel.banner.AnnotatedTextStyle
import app.camera.CameraSource
import app.camera.PickerConfig
import app.camera.PickerConfigBuilder
import app.camera.media.MediaTypeImage
import app.camera.media.MediaTypeVideo
import routing.SdkExtensionsHelper
import app.chat.input.OptionDefault
import app.chat.input.OptionOff
import app.chat.input.OptionOn
import app.feature.flags.FeatureFlagPrimary
import app.feature.flags.FeatureFlagSecondary
import app.navigation.actions.NavigationActionPrimary
import app.navigation.actions.NavigationActionSecondary
import app.navigation5.ProfileFields
import app.navigation5.ProgressSnapshot
import app.navigation5.SdkVersionGate
import app.navigation6.AttachmentMediaUtils
import app.navigation6.MediaPickerOptions
import app.navigation6.MediaPickerStyle
import app.picker.MediaPickerDefaults
import app.ui.screens.MessageListDefaults
import network.errors.Success

/**
 * index chooses the value, and any index outside 0 to 28 falls through to the else branch;
 * callback takes Any?, so the receiver must cast to the type it expects.
 */
class ConstantArgLambda(
    val index: Int,
    val callback: (Any?) -> Unit
) : () -> Unit {
    override fun invoke() {
        when (index) {
            0 -> callback(ThumbsUpClicked)
            1 -> callback(ThumbsDownClicked)
            2 -> callback(DismissClicked)
            3 -> callback(ShareClicked)
            // Indices 4 to 6 pass plain Boolean and Int values rather than objects.
            4 -> callback(false)
            5 -> callback(true)
            6 -> callback(0)
            7 -> callback(MessageListDefaults)
            8 -> callback(OnBannerInfoClicked(AnnotatedTextStyle.STREAKS))
            9 -> callback(OnBannerInfoClicked(AnnotatedTextStyle.BESTIE_POINTS))
            10 -> callback("")
            11 -> callback(OptionOn)
            12 -> callback(OptionOff)
            13 -> callback(OptionDefault)
            // Indices 14 and 15 both pass null, so the receiver cannot tell them apart by the
            // value alone.
            14 -> callback(null)
            15 -> callback(null)
            16 -> {
                val builder = PickerConfigBuilder()
                // MediaStore.getPickImagesMaxLimit exists only on API 33 and up, or on API 30 and
                // up with SDK extension version 2 or higher; on other devices the else branch is
                // taken and the platform method is never called.
                val maxCount = if (
                    Build.VERSION.SDK_INT >= 33 ||
                    (Build.VERSION.SDK_INT >= 30 && SdkExtensionsHelper.getSdkExtensionVersion() >= 2)
                ) {
                    MediaStore.getPickImagesMaxLimit()
                } else {
                    // Int.MAX_VALUE leaves the item count effectively unbounded where the platform
                    // limit cannot be queried.
                    Int.MAX_VALUE
                }
                val type = MediaTypeImage
                builder.mediaType = MediaTypeVideo
                builder.maxItems = maxCount
                builder.defaultType = type
                // PickerConfig is built from the builder's fields, so they must be set above
                // before this call.
                callback(PickerConfig(builder))
            }
            17 -> callback(CameraSource)
            18 -> callback(Success)
            19 -> callback(FeatureFlagPrimary)
            20 -> callback(FeatureFlagSecondary)
            21 -> callback(NavigationActionPrimary)
            22 -> callback(NavigationActionSecondary)
            23 -> callback(SdkVersionGate)
            24 -> callback(ProgressSnapshot)
            25 -> callback(ProfileFields)
            26 -> callback(MediaPickerOptions)
            27 -> callback(AttachmentMediaUtils)
            28 -> callback(MediaPickerStyle)
            else -> callback(MediaPickerDefaults(true))
        }
    }
}
