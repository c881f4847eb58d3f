/*
 * Acts as a three-argument lambda whose branch is fixed by the constructor used. The first branch
 * resolves a Typeface for a style and sets an m span from start to end. The second passes a
 * placeable's a and b to h0_2.N, and zeroes both when scope.o0() holds and the stored function
 * rejects the state's value.
 */
package font.span

import P1.P_2
import S1.m
import T1.F_2
import T1.G_2
import T1.i_2
import T1.j_2
import T1.p_2
import T1.q_2
import T1.t_2
import X1.d_2
import C1.e0_2
import C1.h0_2
import C1.t0_2
import E0.B1_2
import Ij.f_2
import android.graphics.Typeface
import android.text.Spannable
import kotlin.jvm.internal.Lambda
import m0.D0_2
import mr.n_2

class TypefaceSpanLambda private constructor(
    val kind: Int,
    val target: Any,
    val source: Any
) : Lambda<Any?>(3), n_2 {

    constructor(spannable: Spannable, owner: V4.b_2) : this(0, spannable, owner)
    constructor(function: Function1<*, *>, state: D0_2) : this(1, function, state)

    override fun invoke(o: Any?, o1: Any?, o2: Any?): Any {
        when (kind) {
            0 -> {
                val style = o as P_2
                val start = (o1 as Number).toInt()
                val end = (o2 as Number).toInt()
                val family: i_2? = style.f
                val weight: t_2? = style.c
                // Missing style fields fall back to fixed defaults: weight to t_2.g, style to 0
                // and synthesis to 65535.
                val resolvedWeight: t_2 = weight ?: t_2.g
                val fontStyle: p_2? = style.d
                val styleValue = fontStyle?.a ?: 0
                val synthesis: q_2? = style.e
                val synthesisValue = synthesis?.a ?: 65535
                val holder = (source as V4.b_2).b as d_2
                val result: G_2 = (holder.e as j_2).b(family, resolvedWeight, styleValue, synthesisValue)
                val typeface: Typeface
                // Only an F_2 result is read directly as a Typeface; otherwise the new f_2 becomes
                // holder.j and its y() provides the typeface.
                if (result !is F_2) {
                    // Chain the unresolved result in front of the previously tracked one
                    val previous: f_2? = holder.j
                    typeface = f_2(result, previous).also { holder.j = it }.y()
                } else {
                    typeface = result.a as Typeface
                }
                (target as Spannable).setSpan(m(typeface), start, end, 33)
                return Unit
            }
            else -> {
                val scope = o as h0_2
                val placeable = (o1 as e0_2).p((o2 as c2.a_2).a)
                // Width in the high 32 bits, height in the low 32 bits
                val packedSize: Long
                if (scope.o0()) {
                    val value = (source as D0_2).d.getValue()
                    // Example: a = 100 and b = 50 pack to (100 shl 32) or 50, which unpacks below
                    // to 100 and 50; a rejected value gives 0L, so both come out as 0.
                    packedSize = if (!((target as Function1<Any?, *>).invoke(value) as Boolean)) 0L
                    else (placeable.a.toLong() shl 32) or (placeable.b.toLong() and 0xFFFFFFFFL)
                } else {
                    // Masking b stops a negative value's sign bits from overwriting a in the high
                    // half.
                    packedSize = (placeable.a.toLong() shl 32) or (placeable.b.toLong() and 0xFFFFFFFFL)
                }
                return h0_2.N(scope, (packedSize shr 32).toInt(), (0xFFFFFFFFL and packedSize).toInt(), B1_2(placeable, 5))
            }
        }
    }
}
