/*
 * Fetches the tool list from ToolsApi, passing a sorting switch read from a feature flag, and
 * turns a successful result into ToolEntity rows. Any non-Success result yields an empty list.
 */
package app.chat.adapter

import app.featureflags.FeatureFlag2
import app.featureflags.FeatureFlagResolver
import com.slack.eithernet.ApiResult.Success
import app.personality.ToolEntity
import app.personality.Upcoming
import tools.network.ToolsApi

class ToolsListMapper internal constructor(private val toolsApi: ToolsApi, private val featureFlagManager: FeatureFlagResolver) {
    public suspend operator fun invoke(): List<ToolEntity> {
        val sorting = featureFlagManager.resolveBooleanAsync(FeatureFlag2.ToolsCharactersSortingEnabled) as Boolean
        return when (val result = toolsApi.getTools(sorting)) {
            is Success -> {
                result.value.let { data ->
                    val popular = data.popular.firstOrNull()?.id
                    // Order follows this concatenation: with 3 tools and 2 popular entries, the
                    // tools get order 0 to 2 and the popular ones 3 and 4. A tool id present in
                    // both lists gets two rows, both matched by id.
                    val ordered = data.tools + data.popular
                    ordered.mapIndexed { index, tool ->
                        ToolEntity(
                            id = tool.id,
                            name = tool.name,
                            isPopular = tool.id == popular,
                            isFeatured = tool.upcoming == null || tool.id == popular,
                            order = index,
                            description = tool.description,
                            icon = tool.icon,
                            iconBackgroundColor = tool.iconBackgroundColor,
                            image = tool.image,
                            upcoming = tool.upcoming?.let { info -> Upcoming(info.name, info.description) },
                            isDynamic = tool.isDynamic == true,
                        )
                    }
                }
            }

            else -> emptyList()
        }
    }
}
