/*
 * Keeps a local store of custom besties in step with the remote API and exposes them to callers as
 * flows of models. Reads of the full list go through a time-limited cache whose fetcher pulls the
 * list from the API and writes it to the DAO. Create and update send a request to the API, convert
 * any HTTP failure into an ActionError through mapError, and on success refresh local data. After
 * a create the whole list is replaced; after an update only that one bestie is fetched and saved
 * again.
 */
package app.lannotor

import config.CacheConfig
import app.cache2.DataCache
import app.database4.LannoTorDao
import app.database4.LannoTorEntity
import app.db.migrations.KeyValueStore as LuziaDataStore
import app.errors.ActionError
import app.errors.ActionNotAllowed
import app.errors.CommonError
import app.errors.LannoTorModel
import app.converters.toEntity
import app.converters.toModel
import app.errors.EntryNotFound
import app.errors.InvalidLannoTor
import app.personality.api.LannoTorApi
import androidx.datastore.preferences.core.booleanPreferencesKey
import app.ui.BestiesFlow
import co.landero.luzia.features.personality.data.models.lannotor.LannoTorDTO
import co.landero.luzia.features.personality.data.models.lannotor.LannoTorRequest
import co.landero.luzia.features.personality.data.models.lannotor.CustomBestiesDTO
import co.landero.luzia.foundation.networking.model.ErrorDto
import com.squareup.moshi.Moshi
import kotlin.time.Duration.Companion.minutes
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import network.errors.Success
import network.errors.AvatarResult
import network.errors.NetworkError
import network.errors.UnspecifiedError
import network.errors.ValidationError
import network.http.HttpFailure
import network.http.HttpStatusFailure
import network.http.NetworkFailure
import network.http.TimeoutFailure
import network.http.UnknownFailure

internal class LannoTorRepositoryImpl(
    internal val api: LannoTorApi,
    internal val dao: LannoTorDao,
    internal val dataStore: LuziaDataStore,
    internal val moshi: Moshi,
) : LannoTorRepository {

    /**
     * Entries stay valid for cacheDuration (5 minutes) and are not refreshed in the background.
     * Fetched results go through cacheBesties.
     */
    private val cache = DataCache(
        config = CacheConfig(cacheDuration, allowStale = false),
        fetcher = { cacheBesties(api.getCustomBesties().unwrap()) },
        storage = BestiesStorage(dao),
    )

    /**
     * A null list from the cache stays null; otherwise each stored entity is converted to a model
     * using moshi.
     */
    override fun observeBesties(): BestiesFlow = cache.read().map { list -> list?.map { it.toModel(moshi) } }

    /**
     * Only the first value of the DAO flow is taken, so the returned flow emits a single snapshot
     * and does not follow later database changes; if no row matches, it emits null.
     */
    override suspend fun observeBestie(id: String): Flow<LannoTorModel?> = dao
        .observeBestieById(id)
        .firstOrNull()
        .let { model ->
            flow {
                emit(model?.toModel(moshi))
            }
        }

    /**
     * Empty strings and empty vibe lists become null. The image URL and pronouns are sent only
     * when their optionId is non-empty. A success holds the created bestie's id.
     */
    override suspend fun createBestie(bestie: LannoTorModel): AvatarResult =
        api.createLannoTor(
            LannoTorRequest(
                name = bestie.name.takeIf { it.isNotEmpty() },
                imageURL = bestie.imageUrl?.value?.takeIf { !bestie.imageUrl?.optionId.isNullOrEmpty() },
                pronouns = bestie.pronouns?.value?.takeIf { !bestie.pronouns?.optionId.isNullOrEmpty() },
                responseStyle = bestie.responseStyle?.value?.takeIf { it.isNotEmpty() },
                humour = bestie.humour?.value?.takeIf { it.isNotEmpty() },
                vibe = bestie.vibe?.mapNotNull { option -> option?.takeIf { it.isNotEmpty() } }?.takeIf { it.isNotEmpty() },
                freeText = bestie.freeText.takeIf { it.isNotEmpty() },
            ),
        ).mapErrors { error ->
            mapError(error)
        }.map { (it as co.landero.luzia.features.personality.data.models.lannotor.CreateBestieResponse).lannoTorId }.onSuccess {
            // If this refetch fails, cacheBesties returns an empty list without touching the DAO,
            // so the stored besties stay as they were and the create still counts as a success.
            cacheBesties(api.getCustomBesties().unwrap())
        }

    override suspend fun updateBestie(bestie: LannoTorModel): AvatarResult {
        // A bestie with no stored row fails with EntryNotFound before any API call is made.
        val entity = dao.observeBestieById(bestie.id).firstOrNull() ?: return EntryNotFound(bestie.id)
            .failure()

        val freshBestie = entity.toModel(moshi)
        // Each field is compared with the stored copy, and a field that matches it is sent as
        // null. For example, if the stored name is "Ana" and the incoming name is "Ana", name is
        // null in the request. responseStyle, humour and freeText are also sent as null when they
        // are empty.
        return api.updateLannoTor(
            LannoTorRequest(
                lannoTorId = bestie.id,
                name = bestie.name.takeIf { it != freshBestie.name },
                imageURL = bestie.imageUrl?.value.takeIf { bestie.imageUrl?.value != freshBestie.imageUrl?.optionId },
                pronouns = bestie.pronouns?.value.takeIf { bestie.pronouns?.value != freshBestie.pronouns?.optionId },
                responseStyle = bestie.responseStyle?.value.takeIf { bestie.responseStyle?.value != freshBestie.responseStyle?.optionId && !bestie.responseStyle?.value.isNullOrEmpty() },
                humour = bestie.humour?.value.takeIf { bestie.humour?.value != freshBestie.humour?.optionId && !bestie.humour?.value.isNullOrEmpty() },
                vibe = bestie.vibe.takeIf { bestie.vibe != freshBestie.vibe }?.filterNotNull(),
                freeText = bestie.freeText.takeIf { it != freshBestie.freeText && it.isNotEmpty() },
            ),
        ).mapErrors { error ->
            mapError(error)
        }.map { }
            .onSuccess {
                // Only the updated bestie is fetched again; if that fetch fails, saveBestie
                // ignores the failure and the update result is unchanged.
                saveBestie(fetchBestie(bestie.id))
            }
    }

    /**
     * The list position becomes each entity's order, so the third DTO is stored with order 2. A
     * failure, or a value that is not a CustomBestiesDTO, returns an empty list and leaves the DAO
     * untouched. An empty data list still runs deleteAll, which clears the stored besties.
     */
    private suspend fun cacheBesties(result: AvatarResult): List<LannoTorEntity> = when (result) {
        is Success -> {
            val list = result.value as? CustomBestiesDTO
            list?.data?.mapIndexed { index, dto ->
                dto.toEntity(index, moshi)
            }?.also { entities ->
                // A full list replaces the stored besties
                dao.deleteAll()
                dao.insertAll(entities)
            } ?: listOf()
        }

        else -> listOf()
    }

    private suspend fun fetchBestie(id: String) =
        api.getLannoTor(id).unwrap()

    private suspend fun saveBestie(result: AvatarResult) {
        // A failed result, or a value that is not a LannoTorDTO, saves nothing.
        when (result) {
            is Success -> {
                val bestie = result.value as? LannoTorDTO
                if (bestie != null) {
                    // Save single bestie, keeping its stored order
                    dao.observeBestieById(bestie.lannoTorId).firstOrNull().let {
                        // A bestie with no stored row gets order 0.
                        dao.insertAll(listOf(bestie.toEntity(it?.order ?: 0, moshi)))
                    }
                }
            }

            else -> {}
        }
    }

    companion object {
        internal val profileShownEvent = booleanPreferencesKey("custom_bestie_profile_shown")
        private val cacheDuration = 5.minutes

        /**
         * Connection, timeout and unknown failures all map to notConnected. Among HTTP statuses,
         * 400 becomes InvalidLannoTor with one ValidationError per data error and 429 becomes
         * NOT_ALLOWED. Any other code, such as 500, becomes unspecified.
         */
        internal fun mapError(throwable: HttpFailure): ActionError = when (throwable) {
            is NetworkFailure,
            is TimeoutFailure,
            is UnknownFailure,
            -> CommonError(NetworkError.notConnected)

            is HttpStatusFailure -> when (throwable.code) {
                400 -> {
                    // Bad request carries the field validation errors
                    InvalidLannoTor(
                        (throwable.body as ErrorDto).toExtraData().dataErrors
                            .map { ValidationError(id = it.key, message = it.message) },
                    )
                }

                429 -> ActionNotAllowed.NOT_ALLOWED
                else -> CommonError(UnspecifiedError.unspecified)
            }
        }
    }
}
