package profile.picture

import app.challenges.ScreenMarker
import app.onboarding3.SubmitButtonState

import user.profile.ProfilePictureSource

/**
 * Represents the UI state for profile photo selection screen.
 *
 * @property selectedPic Currently selected profile item.
 * @property types Available picture sources.
 * @property items List of selectable profile picture items.
 * @property buttonState Submit button state config.
 */
data class ProfilePicSelectionViewState(
    val selectedPic: PictureItem?,
    val types: ProfilePictureSource?,
    val items: List<PictureItem>,
    val buttonState: SubmitButtonState
) : ScreenMarker
