/*
 * Holds the latest blur reading, which is null until one is recorded.
 */
package app.blur

/** The last blur verdict of the frame analysis: when it was measured and whether the frame was blurry. */
class BlurryImageHandler {
    var source: Pair<Long, Boolean>? = null
}
