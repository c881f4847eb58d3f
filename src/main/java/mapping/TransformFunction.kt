/*
 * Wraps a one-argument function and adapts its input or output according to kind. Kind 2 turns a
 * flat alternating key/value list into an ordered map. Kind 3 pairs the function with an id taken
 * from a shared counter. Kinds 4 to 9 treat a Long as two packed 32-bit ints, apply the function
 * to one half and repack the result. Any other kind throws the exception built by d_2.f.
 */
package mapping

import M0.k_2
import M0.l
import androidx.datastore.preferences.protobuf.d_2
import androidx.lifecycle.j0_2
import c2.j_2
import d1.f_2
import d1.p_2
import kotlin.jvm.internal.Lambda

class TransformFunction(
    @JvmField val kind: Int,
    @JvmField val function: Function1<Any?, Any?>,
) : Lambda<Any?>(1), Function1<Any?, Any?> {

    override fun invoke(o: Any?): Any? {
        return when (kind) {
            0 -> function(o) as j0_2
            1 -> k_2(o as l, function)
            2 -> {
                val input = o as List<*>
                function.invoke(
                    LinkedHashMap<String, Any?>().apply {
                        // Odd-length input is rejected before any pair is read, so input[i + 1]
                        // stays in range. For example, [a, 1, b, 2] becomes {a=1, b=2}, and a
                        // repeated key keeps its first position but takes its last value.
                        if (input.size % 2 != 0) error("non-zero remainder")
                        for (i in 0 until input.size step 2) {
                            put(input[i] as String, input[i + 1])
                        }
                    }
                )
            }
            3 -> {
                // Incrementing p_2.e under the p_2.c lock gives each call its own id; the value
                // before the increment is the one used.
                val id = synchronized(p_2.c) {
                    p_2.e++
                }
                f_2(id, o as d1.l, function)
            }
            4 -> {
                val key = (o as c2.l).a
                // The high half goes to the function and the low half is kept. Masking with
                // 0xFFFFFFFF stops a negative low int from sign-extending over the new high half.
                // For example, 0x0000000300000005 with a doubling function gives
                // 0x0000000600000005.
                val first = (key ushr 32).toInt()
                val second = key.toInt()
                c2.l(
                    ((function(first) as Number).toInt().toLong() shl 32) or (second.toLong() and 0xFFFFFFFFL)
                )
            }
            5 -> {
                val key = (o as c2.l).a
                // The -0x100000000 mask keeps the high half, and only the low half is replaced,
                // masked so that its sign bit cannot spill upward.
                val second = key.toInt()
                c2.l(
                    (key and -0x100000000L) or
                        ((function(second) as Number).toInt().toLong() and 0xFFFFFFFFL)
                )
            }
            6 -> {
                val key = (o as c2.l).a
                val first = (key ushr 32).toInt()
                val second = key.toInt()
                c2.l(
                    ((function(first) as Number).toInt().toLong() shl 32) or (second.toLong() and 0xFFFFFFFFL)
                )
            }
            7 -> {
                val key = (o as c2.l).a
                val second = key.toInt()
                c2.l(
                    (key and -0x100000000L) or
                        ((function(second) as Number).toInt().toLong() and 0xFFFFFFFFL)
                )
            }
            8 -> {
                val key = (o as c2.l).a
                val second = key.toInt()
                // The result has a zero high half and only the transformed low half, and it is
                // wrapped in j_2 rather than c2.l.
                j_2(
                    (0L shl 32) or
                    ((function(second) as Number).toInt().toLong() and 0xFFFFFFFFL)
                )
            }
            9 -> {
                val key = (o as c2.l).a
                val first = (key ushr 32).toInt()
                // The mirror of kind 8: the transformed high half is kept and the low half is
                // zero.
                j_2(
                    ((function(first) as Number).toInt().toLong() shl 32) or (0L and 0xFFFFFFFFL)
                )
            }
            else -> throw d_2.f(o)
        }
    }
}
