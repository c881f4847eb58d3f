/*
 * Holds the avatar screen's view state, defaulting to no avatar, no URL or path, and a default
 * button.
 */
package app.profile.avatar

import app.challenges.ScreenMarker
import app.onboarding3.SubmitButtonState

data class ProfileAvatarViewState(
    val isAvatarGenerated: Boolean = false,
    val profileImageUrl: String? = null,
    val avatarPath: String? = null,
    val buttonState: SubmitButtonState = SubmitButtonState(),
) : ScreenMarker
