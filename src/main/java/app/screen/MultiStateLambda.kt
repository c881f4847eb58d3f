/*
 * One Function1 that, by kind, writes, invokes or wraps the value held in state. Kind 0 uses a
 * safe call and skips a null state. Kinds 1 to 3, 5 and above use !! and throw on a null state.
 */
package app.screen

import E1.T_2
import kotlin.Unit

class MultiStateLambda(
    val state: T0.c0_2<Any?>?,
    val kind: Int,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                state?.value = p1 as List<*>
            }

            1 -> {
                // The offset is copied into a new l1.c_2 before the stored function receives it.
                val offset = (p1 as l1.c_2).a
                ((state!!.value) as Function1<Any?, Any?>).invoke(l1.c_2(offset))
            }

            2 -> {
                val t = p1 as T_2
                t.a()
                val stroke = t.r0((state!!.value as n0.C).a)
                val drawing = t.a
                // Sets y so the stroke sits inside the bottom edge. For example, a height of 100
                // and a stroke of 4 give y = 98, and the points passed are (0, 98) and (width,
                // 98).
                val y = l1.f_2.b(drawing.j()) - stroke / 2
                o1.d_2.s0(t, (state.value as n0.C).b, lh.p_2.b(0f, y), lh.p_2.b(l1.f_2.d(drawing.j()), y), stroke, 0f, 496)
            }

            3 -> {
                state!!.value = p1 as C1.C
            }

            4 -> {
                // Returns a new fl.s_2 around state without reading its value.
                return fl.s_2(state, 0)
            }

            5 -> {
                ((state!!.value) as Function1<Float, Any?>).invoke(((p1) as Number).toFloat())
            }

            else -> {
                // Unlike kind 5, this kind returns the stored function's result cast to Float?.
                return ((state!!.value) as Function1<Float, Any?>).invoke(((p1) as Number).toFloat()) as Float?
            }
        }
        return Unit
    }
}
