package app.chat.adapter

import app.featureflags.FeatureFlag2
import app.network.HttpSuccess
import app.personality.ToolEntity
import app.personality.Upcoming

class ToolsListMapper internal constructor(private val repository: DynamicToolRepository) {
    public suspend operator fun invoke(): List<ToolEntity> {
        val sorting = repository.featureFlagManager.resolveBooleanAsync(FeatureFlag2.ToolsCharactersSortingEnabled)
        // Any non-success response yields an empty list rather than an error.
        return when (val result = repository.toolsApi.getTools(sorting)) {
            is HttpSuccess -> {
                result.body.let { data ->
                    val popular = data.popular.firstOrNull()?.id
                    // Popular tools go after the regular ones, so their sortPriority values
                    // continue from data.tools.size; with 3 tools and 2 popular, the popular ones
                    // get 3 and 4.
                    val ordered = data.tools + data.popular
                    ordered.mapIndexed { index, tool ->
                        ToolEntity(
                            id = tool.id,
                            name = tool.name,
                            isPopular = tool.id == popular,
                            showOnHome = tool.upcoming == null || tool.id == popular,
                            sortPriority = index,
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
