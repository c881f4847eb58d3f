/*
 * Emits one bar item per entry of items, in list order, through R1_2.b on the given row scope. For
 * each item it decides selection by identity against selectedProvider, picks the icon id and
 * indicator color, and builds a seven-slot H1_2 color set from overrides or the scheme's cached
 * defaults. It also keeps a SwitchAction of kind 0 as the click handler, which calls onSelect with
 * that item. selectedProvider is called once per item, so it is read several times in one pass.
 * When items is empty, nothing is emitted.
 */
package app.ui.compose2

import Q0.H1_2
import Q0.R1_2
import Q0.j0_2
import Q0.l0_2
import T0.k_2
import T0.o_2
import f1.r_2
import m1.q_2
import mr.n_2
import v0.w0_2

/**
 * Content of the navigation bar: one item for each entry of [items].
 *
 * @param items The items to show.
 * @param selectedProvider Returns the currently selected item.
 * @param onSelect Called with the item that was clicked.
 * @param selectedKeys The items that show a badge.
 */
class NavigationBarItems(
    val items: List<BottomBarItem>,
    val selectedProvider: () -> Any?,
    val onSelect: (BottomBarItem) -> Unit,
    val selectedKeys: Set<BottomBarItem>,
) : n_2<w0_2, k_2, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(rowScope: w0_2, composer: k_2, changed: Int) {
        // If neither bit of mask 6 is set in changed, one is added: 4 when g(rowScope) returns
        // true, otherwise 2. For example, changed = 16 becomes 20 or 18.
        val dirty = if ((changed and 6) == 0) {
            changed or (if ((composer as o_2).g(rowScope)) 4 else 2)
        } else {
            changed
        }
        // (dirty and 0x13) equals 18 only when bits 0x10 and 0x02 are set and 0x01 is clear. So
        // dirty = 18 asks B, while 20 gives 16 and runs the content.
        if ((dirty and 0x13) == 18 && (composer as o_2).B()) {
            composer.R()
        } else {
            for (item in items) {
                // This is identity, not equals, so an equal but distinct instance from
                // selectedProvider counts as unselected.
                val selected = selectedProvider() === item
                // weight holds an icon id: selectedIconId for the selected item, iconId for the
                // rest.
                val weight = if (selected) item.selectedIconId else item.iconId
                val contentDescription = lh.g_2.G0(composer, item.label)
                val indicatorColor: Long
                // Both branches read the same chain from Ac.g_2.a; selected uses a() and
                // unselected uses d(), each inside its own X/p(false) pair.
                if (selected) {
                    val composerImpl = composer as o_2
                    composerImpl.X(-1364804668)
                    indicatorColor = Ac.g_2.a(composerImpl).c().a()
                    composerImpl.p(false)
                } else {
                    val composerImpl = composer as o_2
                    composerImpl.X(-1364731198)
                    indicatorColor = Ac.g_2.a(composerImpl).c().d()
                    composerImpl.p(false)
                }
                val modifier: r_2 = androidx.compose.ui.platform.a_2.a(f1.o_2.a, item.testTag)
                val indicatorOverride = q_2.g
                val colorOverride = q_2.h
                val localColorScheme = l0_2.a
                val composerImpl = composer as o_2
                val colorScheme = composerImpl.k(localColorScheme) as j0_2
                var defaultColors = colorScheme.U
                // The defaults are built only while colorScheme.U is null and are then stored
                // back, so later items and passes reuse one H1_2.
                if (defaultColors == null) {
                    S0.n_2.a
                    val selectedIconColor = l0_2.c(colorScheme, 15)
                    val selectedTextColor = l0_2.c(colorScheme, 18)
                    val selectedIndicatorColor = l0_2.c(colorScheme, 32)
                    val unselectedToken = S0.n_2.e
                    val unselectedIconColor = l0_2.c(colorScheme, unselectedToken)
                    val unselectedTextToken = S0.n_2.f
                    val unselectedTextColor = l0_2.c(colorScheme, unselectedTextToken)
                    // The disabled colors are the unselected icon and text colors passed through
                    // q_2.b with 0.38f.
                    val disabledIconColor = q_2.b(l0_2.c(colorScheme, unselectedToken), 0.38f)
                    val disabledTextColor = q_2.b(l0_2.c(colorScheme, unselectedTextToken), 0.38f)
                    defaultColors = H1_2(
                        selectedIconColor,
                        selectedTextColor,
                        selectedIndicatorColor,
                        unselectedIconColor,
                        unselectedTextColor,
                        disabledIconColor,
                        disabledTextColor
                    )
                    colorScheme.U = defaultColors
                }
                // 16L marks an unspecified color, which falls back to the default
                val color1 = if (colorOverride != 16L) colorOverride else defaultColors.a
                val color2 = if (colorOverride != 16L) colorOverride else defaultColors.b
                // Only the third slot follows indicatorOverride; the other six share
                // colorOverride. So one override set to 16L keeps all six defaults.
                val color3 = if (indicatorOverride != 16L) indicatorOverride else defaultColors.c
                val color4 = if (colorOverride != 16L) colorOverride else defaultColors.d
                val color5 = if (colorOverride != 16L) colorOverride else defaultColors.e
                val color6 = if (colorOverride != 16L) colorOverride else defaultColors.f
                val color7 = if (colorOverride != 16L) colorOverride else defaultColors.g
                val colors = H1_2(color1, color2, color3, color4, color5, color6, color7)
                composerImpl.X(-1013844912)
                val onSelect = this.onSelect
                // Non-short-circuit or, so both g calls run each pass.
                val inputsChanged = composerImpl.g(onSelect) or composerImpl.g(item)
                var cached = composerImpl.L()
                if (inputsChanged || cached == T0.j_2.a) {
                    // A new handler is made only when onSelect or item changed, or when L returned
                    // the empty marker.
                    cached = SwitchAction(0, onSelect, item)
                    composerImpl.i0(cached)
                }
                val onClick = cached as () -> Any?
                composerImpl.p(false)
                val selectedKeys = this.selectedKeys
                // The last argument keeps only bits 0x2, 0x4 and 0x8 of dirty and adds fixed bits.
                // For example, dirty = 18 gives 0x180c02.
                R1_2.b(
                    rowScope,
                    selected,
                    onClick,
                    b1.f_2.c(
                        -1083326723,
                        NavigationBarItemIcon(selectedKeys, item, weight, contentDescription, indicatorColor),
                        composerImpl
                    ),
                    modifier,
                    false,
                    b1.f_2.c(453621696, BottomBarItemLabel(selected, contentDescription), composerImpl),
                    false,
                    colors,
                    composerImpl,
                    (dirty and 0xe) or 0x180c00
                )
            }
        }
    }
}
