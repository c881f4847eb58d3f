/*
 * Keeps the signed-in user's profile in a local database and exposes it as flows. Saving turns a
 * DTO into a ProfileEntity keyed by the current session's master user id, translates the pronoun,
 * privacy and user-type enums into their database counterparts, and inserts the entity. Reading
 * follows the session: each new user id switches to that user's stored profile, or to null when
 * there is no session, and maps it to a DTO or a UserProfile. A referral share link is built from
 * the repository's cached profile.
 */
package app.profile2

import app.database2.Privacy
import app.database2.ProfileEntity
import app.database2.UserType
import co.landero.luzia.core.profile.data.api.model.UserProfileDto
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.map
import storage.Storage
import user.profile.ProfileVisibility
import user.profile.Pronouns
import user.profile.ReferralShareModel
import user.profile.UserProfile
import user.profile.UserRole

class ProfileSyncTask(
    private val profileRepository: ProfileRepository,
) : Storage<UserProfileDto?> {
    /**
     * Saving a null value writes nothing, so it does not clear a profile that is already stored.
     */
    override suspend fun save(value: UserProfileDto?) {
        syncProfile(value)
    }

    /** The stored profile of the session's user, in API form. */
    override fun read(): Flow<UserProfileDto?> = entityFlow().map { it?.let { p -> profileRepository.mapper.toDto(p) } }

    private fun entityFlow(): Flow<ProfileEntity?> {
        // distinctUntilChanged stops session updates for the same user from restarting the
        // database query; flatMapLatest cancels the previous user's query when the id changes.
        return profileRepository.userSessionManager.sessionFlow.map { session ->
                session?.masterUserId
            }.distinctUntilChanged().flatMapLatest { userId: String? ->
            userId?.let {
                profileRepository.profileDao.profileFlowById(it)
            } ?: flowOf(null)
        }
    }

    /** The session user's stored profile; follows session changes and profile writes. */
    fun profileFlow(): Flow<UserProfile?> = entityFlow().map { entity: ProfileEntity? ->
            entity?.let { p ->
                profileRepository.mapper.fromEntity(p)
            }
        }

    suspend fun syncProfile(dto: UserProfileDto?) {
        // Only the current session is read; if there is no session or no master user id, the call
        // returns without writing.
        val session = profileRepository.userSessionManager.sessionFlow.first()
        val myUserId = session?.masterUserId ?: return

        // The entity's id comes from the session rather than the DTO, so the row always belongs to
        // the signed-in user.
        val entity: ProfileEntity? = dto?.let {
            ProfileEntity(
                myUserId,
                it.username,
                it.nickname,
                it.avatarURL,
                it.backgroundURL,
                it.phoneNumber,
                it.email,
                it.utcOffset,
                it.birthdate,
                when (it.pronouns) {
                    Pronouns.HE_HIM -> app.database2.Pronouns.HE_HIM
                    Pronouns.SHE_HER -> app.database2.Pronouns.SHE_HER
                    Pronouns.THEY_THEM -> app.database2.Pronouns.THEY_THEM
                    Pronouns.OTHER -> app.database2.Pronouns.OTHER
                    null -> null
                },
                when (it.privacy) {
                    ProfileVisibility.PUBLIC -> Privacy.PUBLIC
                    ProfileVisibility.PRIVATE -> Privacy.PRIVATE
                    null -> null
                },
                it.schoolName,
                it.schoolMates,
                it.isStudent,
                when (it.userType) {
                    UserRole.GUEST -> UserType.GUEST
                    UserRole.GUEST_PLUS -> UserType.GUEST_PLUS
                    UserRole.FULL_USER -> UserType.FULL_USER
                    UserRole.VIP -> UserType.VIP
                    null -> null
                },
                it.dorreRel,
                null,
                it.streamUserId,
                it.streamToken,
                it.referralURL,
                it.referralCode,
                it.preferredLanguage,
                it.onboardingIntentId,
                it.selfDescription,
            )
        }

        // A null dto produced no entity, so nothing is inserted and the stored row is left
        // unchanged.
        entity?.let { profileRepository.profileDao.insert(it) }
    }

    suspend fun getReferralShareLink(): ReferralShareModel? {
        // The cached profile is used without a refresh; if there is no profile, the result is a
        // null model.
        return profileRepository.getProfile(refresh = false)?.let { profile ->
            val rawLink = profile.referralCode?.takeIf { it.isNotEmpty() }
                ?.let { code ->
                    profile.referralLink?.takeIf { link -> link.isNotEmpty() }
                        ?: "https://play.google.com/store/apps/details?id=YOUR_APP_ID&referrer=utm_source=app&referral_code=$code"
                }
                ?: "https://play.google.com/store/apps/details?id=YOUR_APP_ID"

            // code is empty when the profile has none, but link always holds one of the non-empty
            // URLs chosen above.
            ReferralShareModel(
                code = profile.referralCode.orEmpty(),
                link = rawLink
            )
        }
    }
}
