package co.landero.luzia.core.dorrerel.data.models

import rl.q_2
import rl.u_2

/**
 * All seven fields are required and non-null, so the generated adapter rejects a payload that
 * omits any of them or sends null.
 */
@u_2(generateAdapter = true)
data class RewardsDTO(
    @q_2(name = "id")
    val id: String,
    @q_2(name = "type")
    val type: String,
    @q_2(name = "category")
    val category: String,
    @q_2(name = "points")
    val points: Int,
    @q_2(name = "status")
    val status: String,
    @q_2(name = "title")
    val title: String,
    @q_2(name = "message")
    val message: String,
)
