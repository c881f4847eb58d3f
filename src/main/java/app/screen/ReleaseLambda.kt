/*
 * Both index branches call eg.c_2.u with the owner, so index does not change the effect, and the
 * result is always Unit.
 */
package app.screen

import kotlin.Unit

class ReleaseLambda(
    val owner: q0.k_2,
    val index: Int,
) : Function0<Any?> {
    override fun invoke(): Any {
        when (index) {
            0 -> {
                eg.c_2.u(this.owner)
            }

            else -> {
                eg.c_2.u(this.owner)
            }
        }
        return Unit
    }
}
