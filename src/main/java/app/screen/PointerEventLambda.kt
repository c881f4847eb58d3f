/*
 * Kind 0 forwards the offset to onStart. Any other kind computes a delta with y1.D_2.j, passes it
 * to onDrag, then calls change.a(), so onDrag runs before that call.
 */
package app.screen

import kotlin.Unit

class PointerEventLambda(
    val owner: GestureOwner,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                this.owner.onStart((p1 as l1.c_2).a)
            }

            else -> {
                val change = p1 as y1.s_2
                val delta = y1.D_2.j(change, false)
                this.owner.onDrag(delta)
                change.a()
            }
        }
        return Unit
    }
}
