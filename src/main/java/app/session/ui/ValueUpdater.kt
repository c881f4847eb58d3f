package app.session.ui

import T0.c0_2

/**
 * Callback that turns a measured value into dp and writes it to state; kind picks which part of
 * the value is used.
 */
class ValueUpdater(
    val state: c0_2<Any?>,
    val density: c2.c_2,
    val kind: Int
) : (Any?) -> Unit {

    /**
     * Same as the primary constructor, with density and state swapped.
     */
    constructor(density: c2.c_2, state: c0_2<Any?>, kind: Int) : this(state, density, kind)

    override fun invoke(value: Any?) {
        when (kind) {
            // Only grows the stored height, never shrinks it.
            0, 8 -> {
                val px = (value as c2.l).a.toInt()
                val dp = density.e0(px)
                // Writes only when the new dp is larger, so the stored value never drops between
                // measures.
                if (dp > (state.value as c2.f_2).a) {
                    state.value = c2.f_2(dp)
                }
            }
            // Converts the position of the coordinates to a packed pair of dp values.
            2 -> {
                // The offset packs x in the high 32 bits and y in the low 32 bits as float bits.
                val d = (value as C1.C).d(0L)
                val dx = density.g0(Float.fromBits((d shr 32).toInt()))
                val dy = density.g0(Float.fromBits((d and 0xFFFFFFFFL).toInt()))
                // Repacks dx and dy in the same layout; masking dy keeps its sign bits from
                // spilling into dx.
                val bits = (dx.toRawBits().toLong() shl 32) or (dy.toRawBits().toLong() and 0xFFFFFFFFL)
                state.value = c2.g_2(bits)
            }
            // Width is packed in the high 32 bits of the size.
            10 -> {
                // For a packed size of (200 shl 32) or 100, this reads 200.
                val px = ((value as c2.l).a shr 32).toInt()
                val dp = density.e0(px)
                state.value = c2.f_2(dp)
            }
            // Height is packed in the low 32 bits of the size.
            else -> {
                // toInt keeps the low 32 bits only, so (200 shl 32) or 100 reads 100.
                val px = (value as c2.l).a.toInt()
                val dp = density.e0(px)
                state.value = c2.f_2(dp)
            }
        }
    }
}
