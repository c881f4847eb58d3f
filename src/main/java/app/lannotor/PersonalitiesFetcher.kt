/*
 * Fetches the personalities from personalityApi, passing it the resolved sorting feature flag, and
 * maps each item to a PersonalityModel with its list position as index. When the mapped DTO or its
 * data is null, the result is an empty list.
 */
package app.lannotor

import app.analytics4.ResponseMapper
import app.chat3.toPersonalityModel
import app.featureflags.FeatureFlag2
import co.landero.luzia.features.personality.data.models.PersonalitiesDTO
import personality.PersonalityModel

/**
 * Loads the personalities and maps them to [PersonalityModel]s in their received order.
 */
class PersonalitiesFetcher(
    val repository: PersonalityRepository,
) {
    public suspend fun fetch(): List<PersonalityModel> {
        val resolved = repository.featureFlagManager
            .resolveBooleanAsync(FeatureFlag2.ToolsCharactersSortingEnabled)
        // The flag result is cast to Boolean, so a non-Boolean value throws here.
        val httpResponse = repository.personalityApi.getPersonalities(resolved as Boolean)
        val dto: PersonalitiesDTO? = ResponseMapper.getOrNull(ResponseMapper.toResult(httpResponse))
        val items = dto?.data ?: emptyList()
        return items.mapIndexed { index, item -> toPersonalityModel(item, index, repository.moshi) }
    }
}
