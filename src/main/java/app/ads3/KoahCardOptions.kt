/*
 * Card display options, which default to product highlight on and caption position TOP.
 */
package app.ads3

data class KoahCardOptions(
    val enableProductHighlight: Boolean = true,
    val captionPosition: DocumentType = DocumentType.TOP,
)
