/*
 * Groups the headline styles and the body typography into one value that compares equal field by
 * field.
 */
package app.metrics

import typography.BodyTypography

data class AppTypography(
    val headlines: TypographySet,
    val body: BodyTypography
)
