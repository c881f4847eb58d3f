/*
 * Holds four text styles plus a scale and exposes them through getters. headline and default both
 * return defaultStyle, and small and smallAlt both return smallStyle.
 */
package app.metrics

import androidx.compose.ui.text.TextStyle

class TypographySet(
    val defaultStyle: TextStyle,
    val smallStyle: TextStyle,
    val footnoteStyle: TextStyle,
    val captionStyle: TextStyle,
    val scale: Int,
) {
    /**
     * Both branches return the same style, so scale does not affect this getter, nor smallAlt or
     * footnote.
     */
    val default: TextStyle get() {
        return when (scale) {
            1 -> defaultStyle
            else -> defaultStyle
        }
    }

    val headline: TextStyle get() = defaultStyle

    val small: TextStyle get() = smallStyle

    val smallAlt: TextStyle get() {
        return when (scale) {
            1 -> smallStyle
            else -> smallStyle
        }
    }

    val footnote: TextStyle get() {
        return when (scale) {
            1 -> footnoteStyle
            else -> footnoteStyle
        }
    }

    val caption: TextStyle get() = captionStyle
}
