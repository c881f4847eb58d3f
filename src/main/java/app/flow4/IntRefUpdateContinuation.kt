/*
 * Sets one Ref.IntRef from an AttachmentDialogs item. A KeyedDialog counts only when its key
 * resolves, and a null value() keeps the ref's current element.
 */
package app.flow4

import app.tools.dynamic.KeyResolver
import app.model.AttachmentDialogs
import app.model.CardScope
import app.model.KeyedDialog
import app.model.PlainDialog
import kotlin.jvm.internal.Ref

internal suspend fun KeyResolver.intRefUpdate(item: AttachmentDialogs, ref: Ref.IntRef) {
    when (item) {
        is KeyedDialog -> item.takeIf { resolve(item.key) }
        is PlainDialog -> item
        is CardScope -> item
    }?.let { ref.element = it.value() ?: ref.element }
}
