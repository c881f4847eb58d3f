/*
 * Suspends while ScrollActions scrolls the given source by offset.
 */
package app.attachment.picker

import app.ui7.ChatRepository
import scrolling.ScrollActions

suspend fun fling(source: ChatRepository, offset: Float) {
    ScrollActions.scrollBy(source, offset)
}
