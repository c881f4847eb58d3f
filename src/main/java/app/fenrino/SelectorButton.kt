/*
 * A carousel item carrying an id, a title and an optional subtitle.
 */
package app.fenrino

import widget.CarouselItemBase

data class SelectorButton(
    override val id: String,
    val title: String,
    val subtitle: String?,
) : CarouselItemBase()
