/*
 * Serves personalities from the local DAO while refreshing them from the API. The full list comes
 * through a five-minute in-memory cache, and each result it emits is written to the DAO. A single
 * personality is observed as its stored snapshot first, then fetched, saved, given a profile
 * message, and followed by live DAO updates. Ordering is kept in the DAO: LuzIA is pinned to -1,
 * and other personalities keep their list index or stored order.
 */
package app.lannotor

import kotlinx.coroutines.flow.map

import androidx.datastore.preferences.core.booleanPreferencesKey
import app.cache2.DataCache
import config.CacheConfig
import app.continuation.Shortcut
import app.database.query.PersonalityDao
import app.database.query.PersonalityEntity
import app.db.migrations.KeyValueStore as LuziaDataStore
import app.featureflags.FeatureFlagResolver
import app.resource.ResourceId as AvatarResource
import app.mappers.toPersonalityEntity
import app.mappers.toProfileMessage
import app.message.MessageDao
import personality.PersonalityModel as Personality
import app.personality.api.PersonalityApi
import app.util.ContextHelper
import co.landero.luzia.R
import co.landero.luzia.features.personality.data.models.PersonalitiesDTO
import co.landero.luzia.features.personality.data.models.PersonalityDTO
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.onEach
import network.errors.AvatarResult
import app.analytics4.toResult
import storage.MemoryStorage
import kotlin.time.Duration.Companion.minutes
import kotlin.time.Duration.Companion.seconds

class PersonalityRepository(
    internal val personalityApi: PersonalityApi,
    internal val textProvider: ContextHelper,
    private val chatDao: MessageDao,
    private val personalityDao: PersonalityDao,
    internal val luziaDataStore: LuziaDataStore,
    internal val moshi: Moshi,
    internal val featureFlagManager: FeatureFlagResolver,
) {

    companion object {
        val PROFILE_SHOWN_KEY = booleanPreferencesKey("personality_profile_shown")
        val CACHE_TTL = 5.minutes
    }

    /**
     * The copy replaces the 10-second expiry, so entries live for CACHE_TTL (5 minutes), and stale
     * entries are not served.
     */
    private val personalityStore = DataCache(
        config = CacheConfig(expiry = 10.seconds, allowStale = false).copy(expiry = CACHE_TTL),
        fetcher = { personalityApi.getPersonalities(null).toResult() },
        storage = MemoryStorage(),
    )

    internal suspend fun fetchPersonalityDto(personalityId: String): AvatarResult {
        return personalityApi.getPersonality(personalityId).toResult()
    }

    /**
     * Null cache values are dropped, and every result is stored in the DAO as it passes through,
     * whether or not anyone uses the emitted value.
     */
    fun observePersonality() = personalityStore.read().filterNotNull().onEach { result -> syncPersonalityMessage(result) }

    suspend fun observePersonality(personalityId: String): Flow<PersonalityEntity?> =
        observePersonalityById(personalityId)

    /** The personality's name; its id until it is stored. */
    fun observeName(personalityId: String): Flow<String> =
        personalityDao.observePersonality(personalityId).map { it?.name ?: personalityId }

    /**
     * The snapshot is read when this function is called, not when the flow is collected, so the
     * first emission can be older than the collection time.
     */
    suspend fun observePersonalityById(personalityId: String): Flow<PersonalityEntity?> {
        val personalityFlow = personalityDao.observePersonality(personalityId)
        val cachedPersonality = personalityFlow.firstOrNull()
        return flow {
            emit(cachedPersonality)
            // The fetch and the DAO writes run before emitAll, so the live DAO stream starts after
            // the fresh data has been saved.
            val result = fetchPersonalityDto(personalityId)
            syncPersonalityMessage(result)
            insertProfileMessage(personalityId, result)
            emitAll(personalityFlow)
        }
    }

    /**
     * Takes one snapshot of the shown personalities; later DAO changes are not followed.
     */
    suspend fun getAllPersonalities(): List<Shortcut> {
        return personalityDao.observeShownPersonalities()
            .first()
            .map { shortcut ->
                Shortcut(
                    id = shortcut.personalityId,
                    name = shortcut.name,
                    image = shortcut.thumbnail
                )
            }
    }

    /**
     * Uses the same "LuzIA" id that the sync code pins to order -1.
     */
    val luziaPersonality = Personality(
        "LuzIA",
        "Luzia",
        textProvider.getFormattedString(R.string.personality_luzia_welcome_message),
        AvatarResource(R.drawable.ic_luzia_default),
        "",
        "",
        textProvider.getFormattedString(R.string.personality_luzia_welcome_message),
    )

    suspend fun insertProfileMessage(
        id: String,
        avatarResult: AvatarResult,
    ) {
        // The profile message is only added while the chat has no AI message yet
        if (chatDao.countAiMessages(id) > 0) {
            return
        }

        // A success whose value is not a PersonalityDTO yields no message. A failure falls back to
        // the stored personality, and if none is stored, nothing is saved.
        val messageEntity = when (avatarResult) {
            is network.errors.Success -> {
                (avatarResult.value as? PersonalityDTO)?.toProfileMessage(textProvider)
            }

            is network.errors.Failure -> {
                val personality = personalityDao.observePersonality(id).firstOrNull()
                if (personality != null) {
                    personality.toProfileMessage(textProvider)
                } else {
                    null
                }

            }
        }

        messageEntity?.let {
            chatDao.saveMessage(it)
        }
    }

    /**
     * LuzIA gets -1, below any list index; the others keep their raw index, which is not
     * renumbered. Example: [A, LuzIA, B] gives A 0, LuzIA -1, B 2. Entries whose conversion gives
     * null are dropped, and the early return skips the single-personality path.
     */
    suspend fun syncPersonalityMessage(avatarResult: AvatarResult) {
        // The personalities list (observePersonality) is stored whole, each at its place in the list.
        ((avatarResult as? network.errors.Success)?.value as? PersonalitiesDTO)?.let { list ->
            return personalityDao.addPersonalities(list.data.mapIndexedNotNull { index, dto -> dto.toPersonalityEntity(if (dto.personalityId == "LuzIA") -1 else index, moshi) })
        }
        // Any other success value, or any failure, leaves the DAO untouched.
        val personalityDTO = (avatarResult as? network.errors.Success)?.value as? PersonalityDTO ?: return
        // The stored order is kept on refresh. For example, a personality stored at order 3 is
        // saved again at 3, and one not yet stored gets 0.
        val oldPersonality = personalityDao.observePersonality(personalityDTO.personalityId)
            .firstOrNull()
        val personalityEntity = personalityDTO.toPersonalityEntity(
            order = if (personalityDTO.personalityId == "LuzIA") -1 else oldPersonality?.order
                ?: 0,
            moshi = moshi
        ) ?: return

        // Runs only when the conversion gives an entity; a null conversion returns above without
        // writing.
        personalityDao.addPersonality(personalityEntity)
    }
}
