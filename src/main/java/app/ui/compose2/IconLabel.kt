package app.ui.compose2

import Q0.M0_2
import T0.k_2
import T0.o_2
import androidx.annotation.DrawableRes
import mr.n_2
import v0.v_2

/**
 * Icon content that shows [iconId] with [label] as its description, tinted with [tint].
 */
class IconLabel(
    @DrawableRes val iconId: Int,
    val label: String,
    val tint: Long,
) : n_2<v_2, k_2, Int, Unit> {
    override fun invoke(scope: v_2, composer: k_2, changed: Int) {
        // Skips drawing when nothing changed and the composer allows skipping.
        if ((changed and 0x11) == 16 && (composer as o_2).B()) {
            composer.R()
        } else {
            val painter: r1.c_2 = he.e_2.f0(iconId, composer, 0)
            M0_2.a(painter, label, null, tint, composer, 0, 4)
        }
    }
}
