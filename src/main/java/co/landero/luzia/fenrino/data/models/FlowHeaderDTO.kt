package co.landero.luzia.fenrino.data.models

import rl.q_2
import rl.u_2

/**
 * Both fields are optional in JSON; title falls back to an empty string, navigation to null.
 */
@u_2(generateAdapter = true)
data class FlowHeaderDTO(
    @q_2(name = "title")
    val title: String = "",

    @q_2(name = "navigation")
    val navigation: FlowNavigationDTO? = null
)
