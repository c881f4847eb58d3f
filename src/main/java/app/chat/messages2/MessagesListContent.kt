/*
 * Lays out the message list inside the given padding. It builds a tagged, full-size, themed and
 * padded modifier, and chooses a list style from whether the list info has a header. It then
 * remembers two ListStateCallback instances and a click wrapper, and passes them to Qi.o_2.p
 * together with a variant 1 MessageListSlotContent as item content.
 */
package app.chat.messages2

import Mn.Q_2
import Mn.S
import Mn.T_2
import T0.A_2
import T0.X_2
import androidx.compose.foundation.BackgroundKt
import androidx.compose.ui.platform.TestTagKt
import chat.ui.B_2
import io.getstream.chat.android.models.ReactionSortingByFirstReactionAt
import v0.m0_2

/**
 * Content of the messages screen: lays out the message list inside the given padding.
 */
class MessagesListContent(
    @JvmField val listState: Zn.k_2,
    @JvmField val messageState: Zn.f_2,
    @JvmField val reactionSorting: ReactionSortingByFirstReactionAt,
    @JvmField val style: wn.a_2,
    @JvmField val content: T_2,
    @JvmField val onMessageClick: Function1<*, *>,
    @JvmField val onThreadClick: Function1<*, *>,
) : mr.n_2 {

    override fun invoke(innerPadding: Any?, composer: Any?, changedFlags: Any?): Any {
        val paddingValues = innerPadding as m0_2
        val composerImpl = composer as T0.o_2
        val changed = (changedFlags as Number).toInt()
        // When bits 6 are clear, g(paddingValues) adds 4 for true or 2 for false. The skip below
        // needs dirty masked with 0x13 to equal 0x12. Example: changed 0x10 with g false gives
        // 0x12.
        val dirty = if ((changed and 6) == 0) changed or (if (composerImpl.g(paddingValues)) 4 else 2) else changed
        // Skip when nothing changed and the composer allows skipping.
        if ((dirty and 0x13) == 18 && composerImpl.B()) {
            composerImpl.R()
        } else {
            val listState = this.listState
            // Only field h of this value is read, and it serves as the header.
            val listInfo = listState.z()
            // The test tag string marks the list for UI tests, and the 1.0f goes to the layout
            // call that wraps it.
            val listModifier: f1.r_2 = androidx.compose.foundation.layout.e_2.c(
                TestTagKt.testTag(f1.o_2.a, "Stream_MessagesList"),
                1.0f,
            )
            val themeLocal: A_2 = Nn.i_2.a
            val paddedModifier: f1.r_2 = androidx.compose.foundation.layout.d_2.f(
                BackgroundKt.background(listModifier, (composerImpl.k(themeLocal) as Nn.A_2).g, m1.m.a),
                paddingValues,
            )
            val header: String? = listInfo.h
            composerImpl.X(1599581012)
            val baseStyle: Q_2 = S.g
            val defaultListStyle: S = B_2.I(baseStyle, composerImpl, 0, 0)
            // B_2.I always runs once with last argument 0, and runs again with 3 only when header
            // is non-null. A null header keeps the first result.
            val listStyle: S = if (header != null) B_2.I(baseStyle, composerImpl, 0, 3) else defaultListStyle
            composerImpl.p(false)
            composerImpl.X(-1046145332)
            val messageState = this.messageState
            val stateChanged = composerImpl.g(messageState) or composerImpl.g(listState)
            var rememberedStateCallback = composerImpl.L()
            val empty: X_2 = T0.j_2.a
            if (stateChanged || rememberedStateCallback === empty) {
                // The two ListStateCallback instances take the same two states in opposite order.
                // Each is rebuilt when the check on either state reports true.
                rememberedStateCallback = ListStateCallback(messageState, listState)
                composerImpl.i0(rememberedStateCallback)
            }
            val messageStateCallback = rememberedStateCallback as Function1<*, *>
            composerImpl.p(false)
            composerImpl.X(-1046124868)
            val listChanged = composerImpl.g(listState) or composerImpl.g(messageState)
            var rememberedListCallback = composerImpl.L()
            if (listChanged || rememberedListCallback === empty) {
                rememberedListCallback = ListStateCallback(listState, messageState)
                composerImpl.i0(rememberedListCallback)
            }
            val listStateCallback = rememberedListCallback as Function1<*, *>
            composerImpl.p(false)
            composerImpl.X(-1046134620)
            val onMessageClick = this.onMessageClick
            val clickChanged = composerImpl.g(onMessageClick)
            var rememberedClickCallback = composerImpl.L()
            if (clickChanged || rememberedClickCallback === empty) {
                // Builds the same wrapper as the variant 1 item click, but with 17 instead of 18.
                rememberedClickCallback = kq.a_2(17, onMessageClick)
                composerImpl.i0(rememberedClickCallback)
            }
            val messageClickCallback = rememberedClickCallback as Function1<*, *>
            composerImpl.p(false)
            val onThreadClick = this.onThreadClick
            // Built with style before listState, so the slot content is variant 1. onThreadClick
            // fills its onReplyClick, and its nested variant 0 forwards that on as well.
            val itemContent: b1.e_2 = b1.f_2.c(
                2016168136,
                MessageListSlotContent(reactionSorting, style, listState, onMessageClick, onThreadClick),
                composerImpl,
            )
            val listDefaults: o5.d_2 = S.f
            Qi.o_2.p(
                listState, reactionSorting, paddedModifier, null, style, listStyle, null, content,
                messageStateCallback, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, messageClickCallback, onThreadClick, null, listStateCallback, null, null, null, null,
                null, null, null, itemContent, composerImpl, 262152,
            )
        }
        // Unit on both the skip path and the layout path.
        return Unit
    }
}
