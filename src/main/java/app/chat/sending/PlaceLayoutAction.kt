/*
 * Places a measured child at its layout's origin, chosen by kind. Kind 3 uses relative placement,
 * which mirrors the x position in right-to-left layouts, and all other kinds use absolute
 * placement.
 */
package app.chat.sending

import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.Placeable.PlacementScope

class PlaceLayoutAction(private val placeable: Placeable, private val kind: Int) : (PlacementScope) -> Unit {

    override fun invoke(scope: PlacementScope): Unit = when (kind) {
            0x0, 0x1 -> with(scope) { placeable.place(0, 0) }
            0x2 -> with(scope) { placeable.place(0, 0) }
            0x3 -> with(scope) { placeable.placeRelative(0, 0) }
            else -> with(scope) { placeable.place(0, 0) }
        }
}
