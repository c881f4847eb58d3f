/*
 * Renders one User inside a w0_2 scope in one of three ways chosen by kind. Kind 0 passes the user
 * to w1.c_2.e, kind 1 passes scope and user to w1.c_2.d, and any other kind calls w1.c_2.f with
 * neither. Every branch builds the same mask from p4 and two g checks, then either calls R or runs
 * k, X, the draw call and p(false) in that order.
 */
package app.chat.ui4

import T0.k_2
import T0.o_2
import io.getstream.chat.android.models.User
import v0.w0_2

class UserItemContent(val kind: Int) : (w0_2, User, k_2, Int) -> Unit {
    companion object {
        @JvmField
        val rowContent = UserItemContent(0)

        @JvmField
        val cardContent = UserItemContent(1)

        @JvmField
        val placeholderContent = UserItemContent(2)
    }

    override fun invoke(p1: w0_2, p2: User, p3: k_2, p4: Int) {
        when (kind) {
            0 -> {
                // Changed mask: 4/2 marks the scope, 32/16 marks the user
                var changed = if ((p4 and 6) == 0) (if ((p3 as o_2).g(p1)) 4 else 2) or p4 else p4
                if ((p4 and 0x30) == 0) {
                    changed = changed or if ((p3 as o_2).g(p2)) 32 else 16
                }
                if ((changed and 0x93) == 146 && (p3 as o_2).B()) {
                    (p3 as o_2).R()
                } else {
                    val composer = p3 as o_2
                    composer.k(Nn.i_2.f)
                    composer.X(-2114432612)
                    // The user's bits sit at 16/32, and masking with 0x7e, shifting right by 3 and
                    // keeping 0xe moves them to 2/4, e.g. 34 becomes 4, then stays 4.
                    w1.c_2.e(p2, composer, ((changed and 0x7e) shr 3) and 0xe)
                    composer.p(false)
                }
                return
            }
            1 -> {
                var changed = if ((p4 and 6) == 0) (if ((p3 as o_2).g(p1)) 4 else 2) or p4 else p4
                if ((p4 and 0x30) == 0) {
                    changed = changed or if ((p3 as o_2).g(p2)) 32 else 16
                }
                if ((changed and 0x93) == 146 && (p3 as o_2).B()) {
                    (p3 as o_2).R()
                } else {
                    val composer = p3 as o_2
                    composer.k(Nn.i_2.f)
                    composer.X(609230763)
                    // Both arguments are forwarded, so the mask goes on unshifted, with bit 0 and
                    // bit 128 dropped by 0x7e.
                    w1.c_2.d(p1, p2, composer, changed and 0x7e)
                    composer.p(false)
                }
                return
            }
            else -> {
                val changed = if ((p4 and 6) == 0) (if ((p3 as o_2).g(p1)) 4 else 2) or p4 else p4
                val withUser = if ((p4 and 0x30) == 0) changed or (if ((p3 as o_2).g(p2)) 32 else 16) else changed
                if ((withUser and 0x93) == 146 && (p3 as o_2).B()) {
                    (p3 as o_2).R()
                } else {
                    val composer = p3 as o_2
                    composer.k(Nn.i_2.f)
                    composer.X(-1342373262)
                    // Here scope and user only feed the skip test, and f receives just the o_2
                    // object and a zero mask.
                    w1.c_2.f(composer, 0)
                    composer.p(false)
                }
                return
            }
        }
    }
}
