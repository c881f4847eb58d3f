/*
 * Builds entities for the custom besties by fetching the list of bestie ids, then fetching each
 * bestie's record by id and pairing it with the order already stored in the DAO. When the list
 * call gives no value, the result is empty.
 */
package app.lannotor

import app.database4.LannoTorEntity
import app.converters.toEntity
import co.landero.luzia.features.personality.data.models.lannotor.LannoTorDTO
import co.landero.luzia.features.personality.data.models.lannotor.CustomBestiesDTO
import kotlinx.coroutines.flow.firstOrNull
import network.results.toResult
import network.results.valueOrNull

internal class CustomBestiesLoader(private val repository: LannoTorRepositoryImpl) {

    suspend fun load(): List<LannoTorEntity> {
        val dto: CustomBestiesDTO? = repository.api.getCustomBesties()
            .toResult()
            .valueOrNull()

        val bestieIds = dto?.data.orEmpty()
        val result: MutableList<LannoTorEntity> = mutableListOf()

        bestieIds.forEach { bestieId ->
            val bestieDTO = repository.api.getLannoTor(bestieId.lannoTorId)
                .toResult()

            // Only the first value of the stored flow is read. An id with nothing stored gets
            // order 0.
            val order = repository.dao.observeLannoTor(bestieId.lannoTorId)
                .firstOrNull()
                ?.order

            // A bestie whose fetch gives no value, or whose conversion gives null, is left out
            // without failing the rest.
            val bestie: LannoTorDTO? = bestieDTO.valueOrNull()
            bestie
                ?.toEntity(order ?: 0, repository.moshi)
                ?.let { result.add(it) }
        }

        return result
    }
}
