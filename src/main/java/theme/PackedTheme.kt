package theme

import androidx.compose.ui.graphics.Color

/**
 * The theme as Java code reads it: the same colours as [AppColors], each packed in a long
 * (Color.value), in public fields. Java cannot read Compose's Color (a value class) from Kotlin
 * properties, so the compiled-shape Java screens read these.
 */
class PackedTheme(values: AppThemeValues) {
    @JvmField val colors = PackedColors(values.colors)
    @JvmField val typography: AppTypography = values.typography
}

class PackedColors(colors: AppColors) {
    @JvmField val iconTint = colors.iconTint.packed()
    /** The icon tint under the name other Java screens read. */
    @JvmField val tint = iconTint
    @JvmField val text = PackedTextColors(colors.text)
    @JvmField val accent = PackedAccentColors(colors.accent)
    @JvmField val brandPrimary = colors.brand.primary.packed()
}

class PackedTextColors(colors: TextColors) {
    @JvmField val primary = colors.primary.packed()
    @JvmField val secondary = colors.secondary.packed()
    @JvmField val tertiary = colors.tertiary.packed()
    @JvmField val onAccent = colors.onAccent.packed()
}

class PackedAccentColors(colors: AccentColors) {
    @JvmField val main = colors.main.packed()
    @JvmField val variant = colors.variant.packed()
}

private fun Color.packed(): Long = value.toLong()
