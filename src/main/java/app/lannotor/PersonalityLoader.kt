package app.lannotor

import app.chat3.toPersonalityUiModel
import app.continuation3.Flow2
import app.continuation3.FlowBuilders
import app.continuation3.FlowCollector
import app.database.query.PersonalityEntity

/**
 * Emits the personality for [personalityId], refreshes it through [repository] and then forwards
 * the mapped values of [flow].
 */
class PersonalityLoader(
    val entity:        PersonalityEntity?,
    val personalityId: String,
    val repository:    PersonalityRepository,
    val flow:          Flow2<Any?>,
) {
    public suspend fun load(collector: FlowCollector<Any?>) {
        // Emit the mapped entity, or the repository's LuzIA personality when no entity is given
        if (entity != null || personalityId != "LuzIA") {
            // With a null entity and an id other than "LuzIA", this emits null. The repository's
            // LuzIA personality is used only when both hold.
            collector.emit(entity?.let { toPersonalityUiModel(it, repository.textProvider, repository.moshi) })
        } else {
            collector.emit(repository.luziaPersonality)
        }

        // The same fetched result feeds both the sync and the profile message insert, and both
        // finish before the flow is collected.
        val result = repository.fetchPersonalityDto(personalityId)

        repository.syncPersonalityMessage(result)
        repository.insertProfileMessage(personalityId, result)

        FlowBuilders.ensureActive(collector)

        // Forward the single entities of the flow mapped to personality models (mode 1)
        val mapper = ChannelMappingCollector(collector, repository, 1)
        // Mode 1 means each flow value is a single entity or null, and each is mapped one by one.
        flow.collect(mapper)
    }
}
