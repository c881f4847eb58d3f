/*
 * A titled carousel step with a limit on how many items can be selected.
 */
package app.fenrino

import widget.CarouselItemBase

data class Carousel(
    val id: String,
    val title: String,
    val description: String,
    val items: List<CarouselItemBase>,
    val maxSelections: Int,
) : FlowMarker()
