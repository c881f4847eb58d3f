/*
 * Decides whether a CustomBestieViewModel applies and, if it does, copies its start and end into
 * two Ref.IntRef holders. Keyed variants are checked through the receiving KeyResolver, and
 * variants with a kind count only when that kind is nonzero.
 */
package app.flow4

import app.tools.dynamic.KeyResolver
import app.model.ActionEvent
import app.model.ActionReceiver
import app.model.ActionReceiver2
import app.model.CardScope
import app.model.ChoiceDialog
import app.model.CustomBestieViewModel
import app.model.NewChatConfig
import app.model.NotificationPayload
import app.model.PlainDialog
import kotlin.jvm.internal.Ref

internal suspend fun KeyResolver.dualRefUpdate(item: CustomBestieViewModel, startTarget: Ref.IntRef, endTarget: Ref.IntRef) {
    // A rejected item makes this expression null, so the let is skipped and both refs keep their
    // earlier values.
    when (item) {
        is ActionEvent -> item
        is ActionReceiver2 -> item.takeIf { resolve(item.key) }
        is ActionReceiver -> item.takeIf { item.kind != 0 }
        is ChoiceDialog -> item.takeIf { item.kind != 0 }
        is CardScope -> item
        // With mode 0 the item is kept only when its key does not resolve
        is NewChatConfig -> item.takeIf { if (item.mode != 0) true else !resolve(item.key) }
        is NotificationPayload -> item.takeIf { resolve(item.key) }
        is PlainDialog -> item
    }?.let {
        // Both refs are written together. For example, a ChoiceDialog with kind 0 changes neither.
        startTarget.element = it.start()
        endTarget.element = it.end()
    }
}
