/*
 * Each invoke builds a fresh AttachmentPreviewHandler from the stored index, weight and factory,
 * so calls never share a handler.
 */
package app.ui.actions

import kotlin.jvm.functions.Function0

class EntryFactory(
    private val index: Int,
    private val weight: Float,
    private val factory: Function0<Any?>,
) : Function0<AttachmentPreviewHandler> {
    override fun invoke(): AttachmentPreviewHandler {
        val lambda = AttachmentPreviewHandler.Companion
        return AttachmentPreviewHandler(index, weight, factory)
    }
}
