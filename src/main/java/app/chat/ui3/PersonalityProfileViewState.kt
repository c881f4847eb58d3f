/*
 * An immutable snapshot of the profile screen. Each update builds a whole new value, which
 * replaces the previous one in the view model's viewState holder.
 */
package app.chat.ui3

import app.challenges.ScreenMarker
import app.resource.Resource as AvatarState
import user.profile.Pronouns

data class PersonalityProfileViewState(
    val personalityName: String,
    val personalityLabel: String,
    val avatarState: AvatarState?,
    val avatarAnimationId: String?,
    val bannerImageUrl: String,
    val pronouns: Pronouns?,
    val isFullUser: Boolean,
    val responseStylesEnabled: Boolean,
    val responseStyleSelected: String,
    val showEditProfile: Boolean,
) : ScreenMarker
