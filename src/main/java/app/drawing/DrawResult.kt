/*
 * Holds the draw block that DrawCache.defineDrawResult assigns.
 */
package app.drawing

class DrawResult {
    lateinit var block: (Any?) -> Any?
}
