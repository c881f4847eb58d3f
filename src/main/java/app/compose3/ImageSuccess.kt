/*
 * Successful image result pairing a possibly null image with its data source.
 */
package app.compose3

import app.loadstate.DataSource
import widget.Renderable

data class ImageSuccess(
    val image: Renderable?,
    val dataSource: DataSource
) : ImageResult() {
    override fun toString(): String = "Success(image=$image, dataSource=$dataSource)"
}
