package app.lannotor

import app.chat3.toPersonalityUiModel
import app.continuation3.FlowCollector
import app.database.query.PersonalityEntity
import personality.PersonalityModel

/**
 * Collector that maps personality entities to [PersonalityModel]s before forwarding them to
 * [downstream].
 *
 * Semantics of [mode] on emit(value):
 *   0 → value is a List<PersonalityEntity>?; every entry is mapped to a PersonalityModel
 *   1 → value is a single PersonalityEntity?; it is mapped to a PersonalityModel?
 */
class ChannelMappingCollector(
    val downstream: FlowCollector<Any?>,
    val repository: PersonalityRepository,
    val mode: Int,
) : FlowCollector<Any?> {
    /**
     * Any mode other than 0 takes the single-entity path, so only mode 0 expects a list.
     */
    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> {
                // value is List<PersonalityEntity>? — map each to PersonalityModel
                val raw = value as List<PersonalityEntity>?
                val mapped: List<PersonalityModel>? = raw?.map { entity ->
                    toPersonalityUiModel(entity, textProvider = repository.textProvider, repository.moshi)
                }
                // A null list reaches downstream as an empty list, so in mode 0 downstream never
                // receives null.
                downstream.emit(mapped ?: emptyList<PersonalityModel>())
            }
            else -> {
                // value is PersonalityEntity? — map to PersonalityModel?
                val raw = value as PersonalityEntity?
                val mapped = raw?.let { entity ->
                    toPersonalityUiModel(entity, textProvider = repository.textProvider, repository.moshi)
                }
                // A null entity is forwarded as null rather than skipped.
                downstream.emit(mapped)
            }
        }
    }
}
