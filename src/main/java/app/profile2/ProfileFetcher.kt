package app.profile2

import app.analytics4.toResult
import app.analytics4.unwrap

class ProfileFetcher(
    private val profileRepository: ProfileRepository,
) {
    /**
     * Returns the unwrapped result of the profile request.
     */
    suspend operator fun invoke() = with(profileRepository) {
        profileApi.getUserProfile().toResult().unwrap()
    }
}
