/*
 * Tests LannoTorRepositoryImpl against in-memory fakes. Api answers from a fixed list and a
 * configurable create result, and counts create and update calls. Dao keeps rows in a
 * MutableStateFlow, so every observe call sees each write, and NoStore holds nothing. Each test
 * builds its own repository from these fakes and a plain Moshi instance. It then checks the stored
 * rows, the mapped error, or that no request was made.
 */
package app.lannotor

import androidx.datastore.preferences.core.Preferences
import app.database4.LannoTorDao
import app.database4.LannoTorEntity
import app.db.migrations.KeyValueStore
import app.errors.ActionNotAllowed
import app.errors.EntryNotFound
import app.errors.InvalidLannoTor
import app.errors.LannoTorModel
import app.errors.LannoTorOption
import app.personality.api.LannoTorApi
import co.landero.luzia.features.personality.data.models.lannotor.CreateBestieResponse
import co.landero.luzia.features.personality.data.models.lannotor.CustomBestiesDTO
import co.landero.luzia.features.personality.data.models.lannotor.LannoTorDTO
import co.landero.luzia.features.personality.data.models.lannotor.LannoTorOptionDTO
import co.landero.luzia.features.personality.data.models.lannotor.LannoTorRequest
import co.landero.luzia.foundation.networking.model.EmptyResponse
import co.landero.luzia.foundation.networking.model.ErrorDetailDto
import co.landero.luzia.foundation.networking.model.ErrorDto
import co.landero.luzia.foundation.networking.model.ExtraDataDto
import co.landero.luzia.foundation.networking.model.ExtraErrorDetailDto
import com.slack.eithernet.ApiResult
import com.squareup.moshi.Moshi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.take
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import network.errors.Success
import network.errors.Failure
import network.errors.ValidationError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class LannoTorRepositoryImplTest {
    /**
     * Fake API where create is a var, so one test can switch the create result between calls on
     * the same repository; calls counts both create and update requests but no reads.
     */
    private class Api(
        var create: ApiResult<CreateBestieResponse, ErrorDto> = ApiResult.success(CreateBestieResponse("b1")),
        val list: List<LannoTorDTO> = emptyList(),
    ) : LannoTorApi {
        var calls = 0
        override suspend fun getCustomBesties(): ApiResult<CustomBestiesDTO, ErrorDto> = ApiResult.success(CustomBestiesDTO(list))
        override suspend fun updateLannoTor(request: LannoTorRequest): ApiResult<EmptyResponse, ErrorDto> { calls++; return ApiResult.success(EmptyResponse()) }
        override suspend fun createLannoTor(request: LannoTorRequest): ApiResult<CreateBestieResponse, ErrorDto> { calls++; return create }
        /**
         * Looks the id up in list with first, so an id missing from list throws instead of
         * returning a failure result.
         */
        override suspend fun getLannoTor(lannoTorId: String): ApiResult<LannoTorDTO, ErrorDto> = ApiResult.success(list.first { it.lannoTorId == lannoTorId })
    }

    private class Dao : LannoTorDao {
        val rows = MutableStateFlow<List<LannoTorEntity>>(emptyList())
        override fun observeBestieById(id: String): Flow<LannoTorEntity?> = rows.map { list -> list.firstOrNull { it.lannoTorId == id } }
        /**
         * Mirrors a shown-rows query: rows whose show is false are dropped and the rest come out
         * by ascending order, so orders 2 then 0 are emitted as 0, 2.
         */
        override fun observeShownBesties(): Flow<List<LannoTorEntity>> = rows.map { list -> list.filter { it.show }.sortedBy { it.order } }
        override suspend fun insertAll(bestie: List<LannoTorEntity>) {
            // Upsert by id: old rows sharing an id with any new row are removed and the new rows
            // appended, so inserting b1 over an existing b1 leaves one b1 at the end.
            rows.value = rows.value.filter { old -> bestie.none { it.lannoTorId == old.lannoTorId } } + bestie
        }
        override suspend fun deleteAll() { rows.value = emptyList() }
    }

    /**
     * Key-value store with nothing in it: reads give null, entryFor completes without emitting,
     * and writes are dropped.
     */
    private object NoStore : KeyValueStore {
        override suspend fun readEntry(key: Preferences.Key<*>): Any? = null
        override fun entryFor(key: Preferences.Key<*>): Flow<Any?> = emptyFlow()
        override suspend fun writeEntry(key: Preferences.Key<*>, value: Any?) = Unit
        override suspend fun removeEntry(key: Preferences.Key<*>) = Unit
    }

    private val bestie = LannoTorModel("", "Kit", "", LannoTorOption("img1", "https://img/1"), null, null, null, null, listOf("calm"), "")

    @Test
    fun createdBestieIsStoredWithItsOptions() = runBlocking {
        val dto = LannoTorDTO("b1", "Kit", imageURL = LannoTorOptionDTO("img1", "https://img/1"), vibe = listOf(LannoTorOptionDTO("calm", "Calm")))
        val dao = Dao()
        // The server list holds b1 and a b2 copy, and the default create result answers with id
        // b1, so the bestie read back below is the one the create returned.
        val repository = LannoTorRepositoryImpl(Api(list = listOf(dto, dto.copy(lannoTorId = "b2"))), dao, NoStore, Moshi.Builder().build())

        assertTrue(repository.createBestie(bestie) is Success)
        val stored = repository.observeBestie("b1").first()!!
        assertEquals(LannoTorOption("img1", "https://img/1"), stored.imageUrl)
        // Only each vibe option's first field survives in the stored model: calm, not Calm.
        assertEquals(listOf("calm"), stored.vibe)
        assertEquals(listOf("b1", "b2"), dao.observeShownBesties().first().map { it.lannoTorId })
    }

    @Test
    fun aBestieDeletedElsewhereLeavesTheStoreAtTheNextFetch() = runBlocking {
        val dao = Dao()
        dao.rows.value = listOf(LannoTorEntity("b1", "Nova", "", null, null, null, null, null, null, null, 0, true))
        val repository = LannoTorRepositoryImpl(Api(list = listOf(LannoTorDTO("b2", "Kit"))), dao, NoStore, Moshi.Builder().build())

        // Waits for three emissions of observeBesties, by which point the refresh is expected to
        // have replaced the stored b1 with the server's b2.
        repository.observeBesties().take(3).toList()
        assertEquals(listOf("b2"), dao.observeShownBesties().first().map { it.lannoTorId })
    }

    @Test
    fun failedCreateMapsTheServerError() = runBlocking {
        val invalid = ErrorDto(ErrorDetailDto("invalid", "bad", ExtraDataDto(listOf(ExtraErrorDetailDto("name", "too long", 400)))))
        val api = Api(create = ApiResult.httpFailure(400, invalid))
        val repository = LannoTorRepositoryImpl(api, Dao(), NoStore, Moshi.Builder().build())

        val failure = repository.createBestie(bestie) as Failure
        // A 400 maps to InvalidLannoTor, keeping each detail's field and message while its numeric
        // code is not carried into ValidationError.
        assertEquals(listOf(ValidationError("name", "too long")), (failure.error as InvalidLannoTor).list)

        // The same body with status 429 maps to ActionNotAllowed, so the status code, not the
        // body, picks the error.
        api.create = ApiResult.httpFailure(429, invalid)
        assertEquals(ActionNotAllowed.NOT_ALLOWED, (repository.createBestie(bestie) as Failure).error)
    }

    @Test
    fun updatingAnUnknownBestieFailsWithoutARequest() = runBlocking {
        val api = Api()
        val repository = LannoTorRepositoryImpl(api, Dao(), NoStore, Moshi.Builder().build())

        // The empty Dao has no b9, so the update fails as EntryNotFound carrying that id; calls
        // staying 0 shows neither create nor update was sent.
        assertEquals(EntryNotFound("b9"), (repository.updateBestie(bestie.copy(id = "b9")) as Failure).error)
        assertEquals(0, api.calls)
    }
}
