/*
 * Holds the app's color groups and shadow color as one data-class value, with equality over all
 * seven fields.
 */
package app.metrics

import accent.YearKey
import colors.PrimitiveColors
import graphics.ColorValue

data class ColorPalette(
    val text: LongQuint,
    val interactive: DateField,
    val border: LongTriple,
    val surface: LongQuad,
    val primitives: PrimitiveColors,
    val accents: YearKey,
    val shadow: ColorValue
) {
    /**
     * Prints under the name Palette instead of the class name, listing the fields in declaration
     * order.
     */
    override fun toString(): String =
        "Palette(text=$text, interactive=$interactive, border=$border, surface=$surface, primitives=$primitives, accents=$accents, shadow=$shadow)"
}
