/*
 * Turns one server flow component DTO into the app's FlowMarker model, choosing the variant by the
 * DTO's type. Every absent title, subheader, content, placeholder or URL becomes an empty string,
 * and count limits fall back to fixed values.
 */
package app.fenrino.mapping

import app.fenrino.Button
import app.fenrino.Carousel
import app.fenrino.CarouselItem
import app.fenrino.CompositeHeader
import app.fenrino.ExtendedSelectorButtons
import app.fenrino.FeatureIntro
import app.fenrino.FlowMarker
import app.fenrino.FlowStepType
import app.fenrino.Header
import app.fenrino.Image
import app.fenrino.SelectorButton
import app.fenrino.SelectorButtons
import app.fenrino.SummarySelector
import app.fenrino.TextInput
import co.landero.luzia.fenrino.data.models.FlowComponentDTO
import flow.ui.model.UiModel

/**
 * The flow component of a step's body or footer, by its wire type; OTHER (a type this version
 * does not know) gives null and the component is dropped. Missing texts become empty; a summary
 * selector lists the steps it sums up by their ids.
 */
fun toFlowMarker(dto: FlowComponentDTO): FlowMarker? {
    // Absent ids become empty strings too, so components without an id still map.
    val id = dto.id.orEmpty()
    // Because this is a lambda, items are mapped only in the two selector branches that call it. A
    // null item list gives no buttons, and subtitle stays nullable.
    val buttons = { dto.items.orEmpty().map { SelectorButton(it.id, it.title.orEmpty(), it.subtitle) } }
    return when (dto.type) {
        FlowStepType.FLOW_INTRO -> FeatureIntro(dto.title.orEmpty(), dto.subheader.orEmpty(), dto.mediaUrl.orEmpty())
        FlowStepType.HEADER -> Header(dto.content.orEmpty())
        FlowStepType.COMPOSITE_HEADER -> CompositeHeader(dto.title.orEmpty(), dto.subheader.orEmpty())
        // Without a maxLength the text is not limited.
        FlowStepType.TEXT_INPUT -> TextInput(id, dto.placeholder.orEmpty(), dto.maxLength ?: Int.MAX_VALUE)
        // Without maxSelections, one pick is allowed. For example, null items and a null
        // maxSelections give SelectorButtons(id, title, emptyList(), 1).
        FlowStepType.SELECTOR_BUTTONS -> SelectorButtons(id, dto.title.orEmpty(), buttons(), dto.maxSelections ?: 1)
        FlowStepType.EXTENDED_SELECTOR_BUTTONS -> ExtendedSelectorButtons(id, buttons())
        FlowStepType.CAROUSEL -> Carousel(id, dto.title.orEmpty(), dto.subheader.orEmpty(),
            dto.items.orEmpty().map { CarouselItem(it.id, it.imageUrl.orEmpty()) }, dto.maxSelections ?: 1)
        FlowStepType.IMAGE -> Image(dto.mediaUrl.orEmpty())
        FlowStepType.BUTTON -> Button(id, dto.title.orEmpty(), dto.action)
        // Each step id is wrapped in an anonymous UiModel, so the summary holds only the ids and
        // not the steps' content.
        FlowStepType.SUMMARY_SELECTOR -> SummarySelector(id, dto.stepIds.orEmpty().map { stepId ->
            object : UiModel(stepId) {} })
        FlowStepType.OTHER -> null
    }
}
