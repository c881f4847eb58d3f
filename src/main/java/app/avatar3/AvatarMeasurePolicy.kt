package app.avatar3

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.unit.Constraints

object AvatarMeasurePolicy : MeasurePolicy {
  override fun MeasureScope.measure(measurables: List<Measurable>, constraints: Constraints, ): MeasureResult {
    // The first child is required; an empty list throws here.
    val placeables = measurables[0].measure(constraints)
    val width = constraints.maxWidth
    val height = constraints.maxHeight
    var iconPlaceable: Placeable? = null
    var iconSize = 0
    val iconMeasurable = measurables.getOrNull(1)
    if(iconMeasurable != null) {
      // the optional icon is a square of 5/12 of the smaller side
      iconSize = (minOf(width, height) * 0.41666667f).toInt()
      // Fixed constraints force the icon to exactly iconSize on both sides.
      iconPlaceable = iconMeasurable.measure(constraints = Constraints(iconSize, iconSize, iconSize, iconSize))
    }
    return layout(width, height, mapOf()) {
      // The content goes at 0,0; the icon at its bottom end, pushed out by 1/16 of its size.
      placeables.place(0, 0)
      iconPlaceable?.place(
        placeables.width - iconSize + (placeables.width * 0.0625f).toInt(),
        placeables.height - iconSize + (placeables.height * 0.0625f).toInt(),
        0f,
      )
    }
  }
}
