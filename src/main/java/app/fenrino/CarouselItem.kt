package app.fenrino

import widget.CarouselItemBase

/**
 * Carousel entry identified by id and shown with imageUrl.
 */
data class CarouselItem(
    val id: String,
    val imageUrl: String,
) : CarouselItemBase()
