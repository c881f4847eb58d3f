/*
 * A singleton function object that either calls R or passes its v_2 argument to w_2.g with TopEnd
 * alignment.
 */
package app.chat.ui4

import T0.k_2
import T0.o_2
import app.compose.screens.w_2
import v0.v_2

object UserAvatarOverlay : (v_2, k_2, Int) -> Unit {
    @JvmField
    val instance: UserAvatarOverlay = this

    override fun invoke(p1: v_2, p2: k_2, p3: Int) {
        var changed = p3
        if ((p3 and 6) == 0) {
            changed = changed or if ((p2 as o_2).g(p1)) 4 else 2
        }
        // 0x13 keeps bits 16, 2 and 1, and 18 needs 16 from the caller plus the 2 set above.
        if ((changed and 0x13) == 18 && (p2 as o_2).B()) {
            (p2 as o_2).R()
        } else {
            // Indicator placed at the top end of the avatar box
            w_2.g(p1, Ym.b_2.TopEnd, p2, (changed and 0xe) or 0x30)
        }
    }
}
