package app.chat.store

import app.auth.session.SessionRepository
import app.profile2.ProfileRepository
import kotlinx.coroutines.flow.first
import network.errors.AvatarFailure

/**
 * Deletes the signed-in user's account (DELETE user). Once the API has deleted it, the user's stored
 * profile rows go and the local session ends; false leaves both as they were.
 */
class DeleteAccountUseCase(
    private val profileRepository: ProfileRepository,
    private val sessionRepository: SessionRepository,
) {
    suspend fun deleteAccount(): Boolean {
        val userId = sessionRepository.sessionFlow.first()?.masterUserId
        if (profileRepository.requestDeletion() !is AvatarFailure) return false
        if (!userId.isNullOrEmpty()) profileRepository.profileDao.deleteUserData(userId)
        sessionRepository.clearSession()
        return true
    }
}
