/*
 * Acts as a lazy-list item that emits nothing. When bit 4 of the flags is set, bit 0 is clear and
 * the composer is skipping, it skips to the group end; otherwise it simply returns.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.chat.messages2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import kotlin.Unit

object MessageListHeaderItem : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(
        p1: Any?,
        p2: Any?,
        p3: Any?
    ): Any? {
        val _this = p1 as LazyItemScope
        val composer = p2 as Composer
        val flags = (p3 as Number).toInt()
        // The header has no content of its own; only skip when allowed.
        if ((flags and 0b0001_0001) == 0b0001_0000) {
            val impl = composer as ComposerImpl
            if (impl.skipping) {
                impl.skipToGroupEnd()
            }
        }
        return Unit
    }
}
