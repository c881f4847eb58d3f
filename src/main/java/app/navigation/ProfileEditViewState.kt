/*
 * Immutable snapshot of the profile edit screen: header fields, basic and education rows, and the
 * selected privacy option, which is null until known.
 */
package app.navigation

import app.challenges.ScreenMarker
import app.profile.privacy.PrivacyOption
import app.work.model.ItemAction

data class ProfileEditViewState(
    val displayName: String,
    val avatarState: ItemAction?,
    val bannerImageUrl: String,
    val itemsBasic: List<ProfileEditItem>,
    val itemsEducation: List<ProfileEditItem>,
    val privacyType: PrivacyOption?
) : ScreenMarker
