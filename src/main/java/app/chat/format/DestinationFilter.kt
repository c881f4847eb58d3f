package app.chat.format

import A4.o_2
import x4.z_2

/**
 * Accepts destinations whose id has no saved back stack in [owner].
 */
class DestinationFilter(
    val owner: o_2,
    val kind: Int,
) : Function1<z_2?, Boolean> {
    override fun invoke(p1: z_2?): Boolean {
        when (kind) {
            // Both kinds behave the same. A null destination throws NullPointerException.
            0 -> return !owner.l.containsKey(p1!!.b.a)
            else -> return !owner.l.containsKey(p1!!.b.a)
        }
    }
}
