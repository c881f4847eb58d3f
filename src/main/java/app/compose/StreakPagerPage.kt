/*
 * Draws one of two pager pages, chosen by the page number in p2. Page 0 pairs dayKey with one set
 * of fixed ids, and every other page pairs dayData with another. Each branch reuses or creates a
 * CompletionRequestData callback and builds a modifier from it. It adds a dimension resolved from
 * placeable unless placeable is 0, then calls TreeScreenHost.PageContent.
 */
package app.compose

import app.host.TreeScreenHost
import app.ui.ColumnIndexes

@Suppress("UNCHECKED_CAST")
public class StreakPagerPage(
    @JvmField public val placeable: Int,
    @JvmField public val dayKey: T0.h0_2,
    @JvmField public val dayData: T0.h0_2,
) : mr.o_2 {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // Only p2 and p3 are read, and any page other than 0, including a negative one, takes the
        // second branch.
        val page = p2 as Int
        val composer = p3 as T0.k_2
        val day = DayKey.STREAKS
        val empty = T0.j_2.a
        val modifierCompanion: f1.r_2 = f1.o_2.a
        if (page == 0) {
            val group = composer as T0.o_2
            // Each branch makes three X calls and three p(false) calls, nested as written, and
            // edits should keep them paired.
            group.X(1804446267)
            group.X(-1050166777)
            var remembered = group.L()
            // When L() returns the very object T0.j_2.a, a new CompletionRequestData is created
            // and handed to i0; otherwise the returned object is reused.
            if (remembered === empty) {
                remembered = CompletionRequestData(dayKey, 0)
                group.i0(remembered)
            }
            val onPositioned = remembered as Function1<Any?, Unit>
            group.p(false)
            val modifier = androidx.compose.ui.layout.a_2.e(modifierCompanion, onPositioned)
            group.X(-1050164491)
            // A placeable of 0 skips the extra dimension and leaves the plain companion.
            val modifier2 = if (placeable != 0) androidx.compose.foundation.layout.e_2.f(modifierCompanion, ColumnIndexes.resolveDimension(group, placeable)) else modifierCompanion
            group.p(false)
            TreeScreenHost.PageContent(modifier.H(modifier2), 2132018257, 2132018256, 2131231284, group, 0, 0)
            group.p(false)
        } else {
            val group = composer as T0.o_2
            group.X(1805082511)
            group.X(-1050146265)
            var remembered = group.L()
            if (remembered === empty) {
                // The second argument, 1, sets this instance apart from page 0's, which is built
                // with 0.
                remembered = CompletionRequestData(dayData, 1)
                group.i0(remembered)
            }
            val onPositioned = remembered as Function1<Any?, Unit>
            group.p(false)
            val modifier = androidx.compose.ui.layout.a_2.e(modifierCompanion, onPositioned)
            group.X(-1050143979)
            val modifier2 = if (placeable != 0) androidx.compose.foundation.layout.e_2.f(modifierCompanion, ColumnIndexes.resolveDimension(group, placeable)) else modifierCompanion
            group.p(false)
            TreeScreenHost.PageContent(modifier.H(modifier2), 2132018254, 2132018253, 2131231283, group, 0, 0)
            group.p(false)
        }
        return Unit

    }
}
