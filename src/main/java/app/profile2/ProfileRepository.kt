/*
 * Wraps the profile HTTP API: each suspend method makes one call and turns its result into an
 * AvatarResult, mostly by unwrapping it with ResponseMapper and mapping the body with
 * ProfileMapper or an inline lambda. A shared DataCache holds the user's own profile DTO with a
 * 10-second expiry. updateProfile writes the server's reply into that cache, refreshProfile edits
 * it after the avatar is deleted, and getProfile reads it, either forcing a fetch or reusing what
 * is held. The 409 and 423 checks look at the raw result directly instead of going through
 * ResponseMapper.
 */
package app.profile2

import app.analytics4.ResponseMapper
import app.auth.session.SessionRepository
import app.cache2.DataCache
import co.landero.luzia.core.profile.data.api.model.SchoolsResponseDto
import app.database2.ProfileStore
import app.profile.api.UserProfileApi
import config.CacheConfig as CachePolicy
import co.landero.luzia.core.profile.data.api.model.SearchUsernameResponseDto
import co.landero.luzia.core.profile.data.api.model.UserProfileDto
import co.landero.luzia.core.profile.data.api.model.UserIntentsResponseDto
import co.landero.luzia.core.profile.data.api.model.UserProfileUpdateRequest
import com.slack.eithernet.ApiResult.Failure.HttpFailure
import com.slack.eithernet.ApiResult.Success as HttpSuccess
import kotlin.time.Duration.Companion.seconds
import mapping.Clock
import network.errors.AuthMethod
import network.errors.Success
import network.errors.AvatarResult
import network.errors.Failure
import school.Candidate
import app.profile.privacy.PrivacyOption
import user.profile.ProfileVisibility
import user.profile.School
import user.profile.UserIntent

class ProfileRepository(
    internal val profileApi: UserProfileApi,
    internal val userSessionManager: SessionRepository,
    internal val profileDao: ProfileStore,
    internal val mapper: Clock
) {
    /**
     * Shared by getProfile, updateProfile and refreshProfile; both the fetcher and the storage are
     * given this repository.
     */
    private val profileCache = DataCache(
        config = CachePolicy(
            expiry = 10.seconds,
            false
        ),
        fetcher = ProfileFetcher(this),
        storage = ProfileSyncTask(this)
    )

    suspend fun lookupProfile(id: String): AvatarResult {
        return ResponseMapper.map(
            result = ResponseMapper.unwrap(profileApi.getUserProfileById(id)),
            transform = ProfileMapper(this)::toProfile
        )
    }

    /**
     * Any success means the name is free and a 409 means it is taken; every other outcome,
     * including other HTTP codes, becomes an unknown failure.
     */
    suspend fun checkAvailability(username: String): AvatarResult {
        val result = profileApi.checkUsername(username)
        return when {
            result is HttpSuccess -> Success(true)
            // 409 Conflict: not available
            result is HttpFailure && result.code == 409 -> Success(false)
            else -> Failure(AuthMethod.Unknown, null, null)
        }
    }

    /**
     * The cached DTO's avatarURL is cleared only after the server confirms the deletion, so
     * getProfileImageUrl then yields an empty string; a null cache entry stays null because of the
     * safe call.
     */
    suspend fun refreshProfile(): AvatarResult {
        val result = profileApi.deleteAvatar()
        return if (result.isSuccessful) {
            profileCache.update { it?.copy(avatarURL = null) }
            return Success(Unit)
        } else {
            return Failure(AuthMethod.Unknown, null, null)
        }
    }

    /**
     * Returns true only for an HTTP 423 failure; a successful fetch or any other error gives
     * false.
     */
    suspend fun isAccountLocked(): Boolean {
        val result = profileApi.getUserProfile()
        // 423 Locked
        return result is HttpFailure && result.code == 423
    }

    suspend fun requestDeletion(): AvatarResult {
        val result = profileApi.deleteUser()
        return if (result.isSuccessful) Success(Unit) else ResponseMapper.failure(AuthMethod.Unknown)
    }

    suspend fun getProfileFlow(): AvatarResult {
        return ResponseMapper.map(
            result = ResponseMapper.unwrap(profileApi.getFriends()),
            transform = ProfileMapper(this)::toSchoolMates
        )
    }

    /**
     * Each school's address joins its non-blank parts: address "Hauptstr. 1" and city "Berlin"
     * give "Hauptstr. 1, Berlin", while a blank address leaves just "Berlin".
     */
    suspend fun searchSchools(country: String, query: String): AvatarResult {
        val result = profileApi.searchSchools(country, query)
        return ResponseMapper.map(
            result = ResponseMapper.unwrap(result),
            transform = { dto: SchoolsResponseDto -> dto.results.map { School(it.id, it.highlighted, listOf(it.address, it.city).filter(String::isNotBlank).joinToString(", ")) } }
        )
    }

    /**
     * The unwrapped result is stored in the cache before mapping, so the cached profile matches
     * the server's reply; a failure leaves the cache untouched.
     */
    suspend fun updateProfile(request: UserProfileUpdateRequest): AvatarResult {
        val result = ResponseMapper.unwrap(profileApi.updateProfile(request))
        if (result is Success) {
            profileCache.store(result.value as UserProfileDto?)
        }
        return ResponseMapper.map(
            result = result,
            transform = ProfileMapper(this)::toProfile
        )
    }

    /** Saves the chosen visibility; PRIVATE hides the profile, anything else makes it public. */
    suspend fun updateProfileVisibility(option: PrivacyOption): AvatarResult =
        updateProfile(
            UserProfileUpdateRequest(
                privacy = if (option == PrivacyOption.PRIVATE) ProfileVisibility.PRIVATE else ProfileVisibility.PUBLIC,
            ),
        )

    suspend fun fetchProfileSummary(currentPassword: String): AvatarResult {
        val result = profileApi.searchUsername(currentPassword)
        return ResponseMapper.map(
            result = ResponseMapper.unwrap(result),
            // Each found user becomes a candidate; one the user has blocked cannot be picked.
            transform = { dto: SearchUsernameResponseDto ->
                dto.data.mapNotNull { user ->
                    user.masterUserId?.let {
                        // A user with no masterUserId is dropped. A null blockedByMe counts as not
                        // blocked, so that user stays selectable, and a null isStudent counts as
                        // false.
                        Candidate(
                            it, user.nickname.orEmpty(), user.username.orEmpty(), user.blockedByMe != true,
                            user.isStudent == true,
                        )
                    }
                }
            }
        )
    }

    suspend fun sendVerificationEmail(): AvatarResult {
        val result = profileApi.deleteToken()
        return if (result.isSuccessful) Success(Unit) else ResponseMapper.failure(AuthMethod.Unknown)
    }

    suspend fun getUsageLimits(): AvatarResult {
        return ResponseMapper.map(
            result = ResponseMapper.unwrap(profileApi.getOnboardingIntents()),
            transform = { dto: UserIntentsResponseDto -> dto.data.map { UserIntent(it.onboardingIntentId, it.title) } }
        )
    }

    /** The user's profile picture URL (empty when there is none), e.g. to make an avatar from. */
    suspend fun getProfileImageUrl(): String = getProfile(false)?.avatarURL.orEmpty()

    /**
     * With refresh true the cache always goes to fetchAndStore; with false it may reuse its entry.
     * A null DTO gives null instead of a mapped profile.
     */
    suspend fun getProfile(refresh: Boolean) = run {
        val dto = if (refresh) {
            profileCache.fetchAndStore()
        } else {
            profileCache.getOrFetch()
        }
        dto?.let { mapper.fromDto(it) }
    }
}
