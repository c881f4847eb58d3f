/*
 * Converts the API's tool DTO into the screen model: body and footer components are mapped in
 * their order, and a missing id becomes an empty string.
 */
package app.tools.mapping

import app.links.model.LinkAction
import app.tools.model.DynamicToolModel
import app.tools.model.QualifierOption
import app.tools.model.ToolActionType
import app.tools.model.ToolComponent
import co.landero.luzia.core.tools.data.models.DynamicToolComponentDto
import co.landero.luzia.core.tools.data.models.DynamicToolDto

/** A dynamic tool as the API describes it, as the screens' model; a component without a type is dropped. */
fun mapToToolModel(dto: DynamicToolDto): DynamicToolModel =
    DynamicToolModel(
        id = dto.id.orEmpty(),
        name = dto.name,
        description = dto.description,
        body = dto.body.mapNotNull(::mapToToolComponent),
        footer = dto.footer.mapNotNull(::mapToToolComponent),
    )

/**
 * Returns null when the type is missing, which mapNotNull then drops. A missing title becomes
 * empty, while subtitle, content and raw HTML stay nullable.
 */
private fun mapToToolComponent(dto: DynamicToolComponentDto): ToolComponent? =
    dto.type?.let { type ->
        ToolComponent(
            id = dto.id,
            title = dto.title.orEmpty(),
            subtitle = dto.subtitle,
            type = type,
            options = dto.options.map { QualifierOption(it.id, it.title, it.subtitle) },
            maxLength = dto.maxLength,
            placeholder = dto.placeholder,
            content = dto.content,
            actionType = when (dto.actionType) {
                LinkAction.COPY -> ToolActionType.COPY
                // A navigate link becomes the NEW action type.
                LinkAction.NAVIGATE -> ToolActionType.NEW
                LinkAction.WEB_URL -> ToolActionType.URL
                LinkAction.DEEPLINK -> ToolActionType.DEEPLINK
                // No link action maps to NONE, which the result screen uses to hide the button.
                null -> ToolActionType.NONE
            },
            action = dto.action,
            rawHTML = dto.rawHTML,
            enableFullScreen = dto.enableFullScreen,
            enableScroll = dto.enableScroll,
        )
    }
