/*
 * Kind 0 calls onStop, and every other kind calls onCancel. Both return Unit.
 */
package app.screen

import kotlin.Unit

class StopCancelLambda(
    val owner: GestureOwner,
    val kind: Int,
) : Function0<Any?> {
    override fun invoke(): Any {
        when (kind) {
            0 -> this.owner.onStop()
            else -> this.owner.onCancel()
        }
        return Unit
    }
}
