package co.landero.luzia.fenrino.data.models

import app.fenrino.FlowAction
import app.fenrino.FlowStepType
import rl.q_2
import rl.u_2

/**
 * Every property has a default, so any key may be missing from the JSON; the generated adapter
 * then builds it through the defaults constructor.
 */
@u_2(generateAdapter = true)
data class FlowComponentDTO(
    @q_2(name = "type")
    val type: FlowStepType = FlowStepType.OTHER,

    @q_2(name = "id")
    val id: String? = null,

    @q_2(name = "content")
    val content: String? = null,

    @q_2(name = "title")
    val title: String? = null,

    @q_2(name = "subheader")
    val subheader: String? = null,

    @q_2(name = "placeholder")
    val placeholder: String? = null,

    @q_2(name = "maxLength")
    val maxLength: Int? = null,

    @q_2(name = "maxSelections")
    val maxSelections: Int? = null,

    @q_2(name = "items")
    val items: List<FlowComponentItemDTO>? = null,

    @q_2(name = "mediaUrl")
    val mediaUrl: String? = null,

    @q_2(name = "stepIds")
    val stepIds: List<String>? = null,

    @q_2(name = "action")
    val action: FlowAction? = null
)
