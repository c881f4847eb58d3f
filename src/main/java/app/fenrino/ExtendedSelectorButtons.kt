/*
 * A selector marker with an id and carousel items, without a title.
 */
package app.fenrino

import widget.CarouselItemBase

data class ExtendedSelectorButtons(
    val id: String,
    val items: List<CarouselItemBase>,
) : FlowMarker()
