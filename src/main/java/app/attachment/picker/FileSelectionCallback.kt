/*
 * Turns one result into a call to the wrapped callback, with kind choosing how the result is read:
 * files become one-item FileAttachment lists, a LoadResult becomes a drawable, and a string is
 * applied as text before ActionDone is sent. Kind 2 ignores the result, enables an orientation
 * watcher and returns a DisposeAction, while every other kind returns Unit.
 */
package app.attachment.picker

import android.content.Context

import java.io.File

import attachments.FileAttachment
import effects.DisposeAction
import imagedata.toDrawable
import imageloading.LoadResult
import actions.LazyActionRunner
import orientation.OrientationWatcher
import resultstate.ActionDone
import textactions.applyText

class FileSelectionCallback(
    val context: Context,
    val callback: (Any?) -> Any?,
    val kind: Int,
) : (Any?) -> Any? {

    /**
     * Builds the same object with context and callback swapped in the parameter list.
     */
    constructor(callback: (Any?) -> Any?, context: Context, kind: Int) : this(context, callback, kind)

    override fun invoke(result: Any?): Any? {
        return when (kind) {
            0 -> {
                val file = result as File?
                val attachments = if (file == null) {
                    emptyList()
                } else {
                    listOf(FileAttachment(context, file))
                }
                callback(attachments)
                Unit
            }
            1 -> {
                // Unlike kind 0, a null result fails this cast before the callback runs.
                val cameraFile = result as File
                val attachments = listOf(FileAttachment(context, cameraFile))
                callback(attachments)
                Unit
            }
            2 -> {
                val lazy = lazy(LazyActionRunner(27, context, callback))
                // Reading value creates the watcher now, and the same Lazy goes into the returned
                // DisposeAction.
                val watcher = lazy.value
                (watcher as OrientationWatcher).enable()
                DisposeAction(lazy, 8)
            }
            3 -> {
                val item = result as LoadResult
                val image = item.state.image
                val resources = context.resources
                val drawable = toDrawable(image, resources)
                callback(drawable)
                Unit
            }
            else -> {
                val data = result as String
                applyText(context, data)
                val done = ActionDone
                callback(done)
                Unit
            }
        }
    }
}
