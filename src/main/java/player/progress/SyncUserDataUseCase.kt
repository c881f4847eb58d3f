/*
 * Refreshes the stored profile, catching every failure so that callers never see an exception.
 */
package player.progress

import app.profile2.ProfileRepository

/**
 * Fetches the signed-in user's profile from the server and stores it; when the request fails the
 * stored profile stays as it was.
 */
class SyncUserDataUseCase(private val profileRepository: ProfileRepository) {
    suspend operator fun invoke() {
        runCatching { profileRepository.getProfile(true) }
    }
}
