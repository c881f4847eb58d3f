package co.landero.luzia.fenrino.data.models

import rl.q_2
import rl.u_2

/**
 * id defaults to an empty string when the key is absent, but a JSON null for id fails parsing.
 */
@u_2(generateAdapter = true)
data class FlowComponentItemDTO(
    @q_2(name = "id")
    val id: String = "",

    @q_2(name = "title")
    val title: String? = null,

    @q_2(name = "subtitle")
    val subtitle: String? = null,

    @q_2(name = "imageUrl")
    val imageUrl: String? = null
)
