/*
 * Sends a profile update through the view model's repository, with only the privacy field set from
 * the chosen PrivacyOption. PUBLIC and PRIVATE map to their matching ProfileVisibility.
 */
package app.navigation

import app.profile.privacy.PrivacyOption
import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest
import kotlinx.coroutines.CoroutineScope
import user.profile.ProfileVisibility

class UpdateProfileVisibility(
    private val viewModel: ProfileEditViewModel,
    private val option: PrivacyOption,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.profileRepository.updateProfile(
            UserProfileUpdateRequest(
                privacy = when (option) {
                    PrivacyOption.PUBLIC -> ProfileVisibility.PUBLIC
                    PrivacyOption.PRIVATE -> ProfileVisibility.PRIVATE
                    else -> ProfileVisibility.PUBLIC
                },
            ),
        )
    }
}
