/*
 * The three possible results of the blur check, starting at Initial.
 */
package app.blur

/** What the camera's frame analysis last found: nothing yet, a sharp frame, or a blurry one. */
sealed class BlurStatus {
    data object Initial : BlurStatus()

    data object NoBlur : BlurStatus()

    data object Blurry : BlurStatus()
}
