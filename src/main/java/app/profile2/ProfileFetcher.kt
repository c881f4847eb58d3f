/*
 * Returns the current user's profile by calling the repository's profile API, converting the
 * response with toResult and unwrapping it as a nullable UserProfileDto.
 */
package app.profile2

import app.analytics4.toResult
import app.analytics4.unwrap
import co.landero.luzia.core.profile.data.api.model.UserProfileDto

class ProfileFetcher(
    private val profileRepository: ProfileRepository,
) : suspend () -> UserProfileDto? {
    override suspend operator fun invoke() = with(profileRepository) {
        profileApi.getUserProfile().toResult().unwrap<UserProfileDto>()
    }
}
