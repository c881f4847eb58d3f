/*
 * A titled selector step with a maximum number of selections.
 */
package app.fenrino

import widget.CarouselItemBase

data class SelectorButtons(
    val id: String,
    val title: String,
    val items: List<CarouselItemBase>,
    val maxSelections: Int,
) : FlowMarker()
