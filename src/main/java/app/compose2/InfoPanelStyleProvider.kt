/*
 * Returns a per-panel-type style for panels: kind 0 yields a rounded, bordered and filled
 * Modifier, and any other kind yields a TextStyle with a type-specific color. The value is built
 * on the first composition at a call site, stored in the composer's slot table and read back
 * afterwards, so the color lookup runs only when nothing is stored yet. The two shared instances
 * in the companion are the usual entry points.
 */
package app.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

class InfoPanelStyleProvider(
	private val kind: Int
) : (InfoPanelType, Composer, Int) -> Any {

	override fun invoke(infoPanelType: InfoPanelType, composer: Composer, changed: Int): Any =
		when (kind) {
			0 -> {
				// The outer and inner replace groups give this remembered slot a fixed position,
				// so it is matched on recomposition.
				composer.startReplaceGroup(-1998730632)
				composer.startReplaceGroup(-666834869)
				// The first read returns Composer.Empty, which triggers the build and store below.
				// Later reads return the stored Modifier.
				var cached = composer.rememberedValue()
				if (cached == Composer.Empty) {
					// Border color first, background color second
					val (borderColor, backgroundColor) = when (infoPanelType.ordinal) {
						0 -> Pair(Color(4290304767), Color(4291618303))
						1 -> Pair(Color(4292270299), Color(4293059557))
						2 -> Pair(Color(4291028683), Color(4292144602))
						3 -> Pair(Color(4294297291), Color(4294498266))
						4 -> Pair(Color(4294962874), Color(4294964173))
						else -> throw NoWhenBranchMatchedException()
					}
					// The border and the background share the same 4dp rounded shape, so the fill
					// stays inside the 1dp outline.
					cached = Modifier
						.border(1.dp, borderColor, RoundedCornerShape(4.dp))
						.background(backgroundColor, RoundedCornerShape(4.dp))
					composer.updateRememberedValue(cached)
				}
				val modifier = cached as Modifier
				// Groups close in reverse order of opening. A missing end call would leave the
				// composer's groups unbalanced.
				composer.endReplaceGroup()
				composer.endReplaceGroup()
				modifier
			}
			else -> {
				composer.startReplaceGroup(818489191)
				composer.startReplaceGroup(757418463)
				var cached = composer.rememberedValue()
				if (cached == Composer.Empty) {
					// Works like the modifier branch but picks a single text color for ordinals 0
					// to 4.
					val color = when (infoPanelType.ordinal) {
						0 -> Color(4278206597)
						1 -> Color(4281875777)
						2 -> Color(4279588644)
						3 -> Color(4285668388)
						4 -> Color(4286931972)
						else -> throw NoWhenBranchMatchedException()
					}
					val textStyle = TextStyle(color = color)
					composer.updateRememberedValue(textStyle)
					cached = textStyle
				}
				val textStyle = cached as TextStyle
				composer.endReplaceGroup()
				composer.endReplaceGroup()
				textStyle
			}
		}

	companion object {
		val panelModifier = InfoPanelStyleProvider(0)
		val panelTextStyle = InfoPanelStyleProvider(1)
	}
}
