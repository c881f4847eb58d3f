/*
 * Orders the account deletion as follows. It reads the session's user id, then asks the profile
 * repository for the deletion. Only on Success does it wipe that user's profile rows, then the
 * gamification data, then the session.
 */
package app.chat.store

import app.auth.session.SessionRepository
import app.gamification.GamificationAdapter
import app.profile2.ProfileRepository
import kotlinx.coroutines.flow.first
import network.errors.Success

/**
 * Deletes the signed-in user's account (DELETE user). Once the API has deleted it, the user's stored
 * profile rows, the stored score and rewards go and the local session ends; false leaves them as they were.
 */
class DeleteAccountUseCase(
    private val profileRepository: ProfileRepository,
    private val sessionRepository: SessionRepository,
    private val gamificationAdapter: GamificationAdapter,
) {
    suspend fun deleteAccount(): Boolean {
        // The id is read first because the session is cleared at the end.
        val userId = sessionRepository.sessionFlow.first()?.masterUserId
        if (profileRepository.requestDeletion() !is Success) return false
        // A null or empty id skips only the row delete; the rewards and the session are still
        // cleared.
        if (!userId.isNullOrEmpty()) profileRepository.profileDao.deleteUserData(userId)
        gamificationAdapter.clearAll()
        sessionRepository.clearSession()
        return true
    }
}
