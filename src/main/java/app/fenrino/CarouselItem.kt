/*
 * A carousel entry that carries an id and an image URL.
 */
package app.fenrino

import widget.CarouselItemBase

data class CarouselItem(
    override val id: String,
    val imageUrl: String,
) : CarouselItemBase()
