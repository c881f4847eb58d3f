/*
 * A single Function0 whose invoke runs one of eight actions selected by kind, reading subject and
 * context through casts chosen per kind. Some branches return a value, such as text, a log string
 * or a constructed object, and the others return Unit after a side effect.
 */
package app.screen

import c1.g_2
import c1.j_2
import kotlin.Unit

class DispatchLambda(
    val kind: Int,
    val subject: Any?,
    val context: Any?,
) : Function0<Any?> {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                // A null host or a null result falls through to returning context.
                val host = this.subject as LayoutHost?
                if (host != null) {
                    val transforms = host.transforms
                    // With no transforms the host's text is kept as is. Otherwise each transform
                    // runs in list order on one builder seeded with that text, so later transforms
                    // see earlier edits.
                    val result: P1.g_2? = if (!transforms.isEmpty()) {
                        val builder = TextBuilder(host.text)
                        for (i in 0 until transforms.size) {
                            (transforms[i] as Function1<Any?, Any?>).invoke(builder)
                        }
                        builder.build()
                    } else {
                        host.text
                    }
                    host.text = result
                    if (result != null) {
                        return result
                    }
                }
                return (this.context) as P1.g_2?
            }

            1 -> {
                val map = this.subject as j0.Y_2
                val keys = map.b
                val ctl = map.a
                // i is the last group index scanned, and arrays shorter than two words skip the
                // loop entirely. For example, size 3 gives i = 1, so groups 0 and 1 are read.
                val i = ctl.size - 2
                if (i >= 0) {
                    var group = 0
                    // Walk the control words and visit every occupied slot
                    while (true) {
                        var control = ctl[group]
                        if ((control.inv() shl 7 and control and -9187201950435737472L) != -9187201950435737472L) {
                            // Gives 8 for every group before i and 7 for group i, because (group -
                            // i).inv() is non-negative until group equals i. That last group then
                            // stops the loop.
                            val slots = 8 - ((group - i).inv() ushr 31)
                            for (slot in 0 until slots) {
                                // The low byte of the shifted word describes the current slot, and
                                // a value below 128 passes the key at group*8+slot to context.A.
                                // For example, group 1, slot 2 reads keys[10].
                                if ((control and 255L) < 128L) {
                                    val key = keys[(group shl 3) + slot]
                                    (this.context as T0.u_2).A(key)
                                }
                                control = control shr 8
                            }
                            if (slots != 8) {
                                break
                            }
                        }
                        if (group == i) {
                            break
                        }
                        group++
                    }
                }
                return Unit
            }

            2 -> {
                // Lists each flag's a field, not the flag object itself, followed by the context.
                return StringBuilder("Evaluating flags ").append((this.subject as ArrayList<ge.A_2>).map { it.a })
                    .append(" with context ")
                    .append(this.context as ge.m)
                    .append('.')
                    .toString()
            }

            3 -> {
                return "Evaluating flag " + (this.subject as ge.A_2) + " with target " + (this.context as ge.q_2) + "."
            }

            4 -> {
                (this.subject as j1.c_2).r.invoke(this.context as j1.d_2)
                return Unit
            }

            5 -> {
                (this.subject as Gs.l).p(this.context)
                return Unit
            }

            6 -> {
                // Recomputes node.w from node.r using c's layout direction and a value taken from
                // c.a.j().
                val node = (subject) as n0.t_2
                val r = node.r
                val c = (context) as E1.T_2
                node.w = r.b(c.a.j(), c.layoutDirection, c)
                return Unit
            }

            else -> {
                return z0.i0_2((subject) as j_2, (kotlin.collections.Y_2.d()), (context) as g_2)
            }
        }
    }
}
