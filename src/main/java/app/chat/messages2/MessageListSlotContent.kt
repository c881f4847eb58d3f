/*
 * Renders one entry of the chat message list through a single composable lambda object whose
 * behaviour depends on which constructor built it. Variant 1 receives a LazyItemScope and a yp.p_2
 * item, builds thirteen listState callbacks and one click callback, and calls Y1_2.r. Among that
 * call's arguments is a nested variant 0 instance wrapped by b1.f_2.c. Variant 0 receives a yp.o_2
 * item, builds its own thirteen listState callbacks plus an item-bound click callback, and calls
 * ec.r_2.s. Both variants first fold changedFlags into a dirty bit set, and they skip all work
 * when the masked bits match and B() returns true.
 */
package app.chat.messages2

import Mn.B_2
import Mn.z_2
import Np.Y1_2
import T0.X_2
import androidx.compose.foundation.lazy.LazyItemScope
import io.getstream.chat.android.models.ReactionSortingByFirstReactionAt

/**
 * Item content of the message list.
 * Variant 0 draws a single message container. Variant 1 draws a message list item and
 * passes it a variant 0 instance as its container content.
 */
class MessageListSlotContent : mr.o_2 {
    /**
     * Fixed at construction: 0 from the first constructor and 1 from the second. invoke branches
     * on it, and any value other than 0 takes the variant 1 path.
     */
    @JvmField val variant: Int
    @JvmField val reactionSorting: ReactionSortingByFirstReactionAt
    /**
     * Every remembered callback in both variants is built from this value, and each is rebuilt
     * whenever its change check reports true. Variant 1 hands the same listState to its nested
     * variant 0 instance.
     */
    @JvmField val listState: Zn.k_2
    @JvmField val style: wn.a_2
    /**
     * Variant 0 binds it to the current item through Mn.i_2. Variant 1 wraps it through kq.a_2 and
     * also forwards it unchanged to the nested variant 0 instance.
     */
    @JvmField val onMessageClick: Function1<*, *>
    /**
     * Forwarded as-is to ec.r_2.s in variant 0 and to Y1_2.r in variant 1. MessagesListContent
     * supplies its onThreadClick here.
     */
    @JvmField val onReplyClick: Function1<*, *>

    /**
     * Selected when listState comes before style. The two types differ, so argument order alone
     * picks this overload and yields variant 0. Variant 1's containerContent uses this order.
     */
    constructor(
        reactionSorting: ReactionSortingByFirstReactionAt,
        listState: Zn.k_2,
        style: wn.a_2,
        onMessageClick: Function1<*, *>,
        onReplyClick: Function1<*, *>,
    ) {
        variant = 0
        this.reactionSorting = reactionSorting
        this.listState = listState
        this.style = style
        this.onMessageClick = onMessageClick
        this.onReplyClick = onReplyClick
    }

    /**
     * Takes the same parameters with style before listState, yielding variant 1.
     * MessagesListContent calls this order for its item content, so swapping those two arguments
     * at a call site switches the variant.
     */
    constructor(
        reactionSorting: ReactionSortingByFirstReactionAt,
        style: wn.a_2,
        listState: Zn.k_2,
        onMessageClick: Function1<*, *>,
        onReplyClick: Function1<*, *>,
    ) {
        variant = 1
        this.reactionSorting = reactionSorting
        this.style = style
        this.listState = listState
        this.onMessageClick = onMessageClick
        this.onReplyClick = onReplyClick
    }

    /**
     * receiver is read only by variant 1, as a LazyItemScope. item, composer and changedFlags are
     * cast per variant, a failed cast throws ClassCastException, and changedFlags must be a
     * Number. Every path returns Unit, including the skip.
     */
    override fun invoke(receiver: Any?, item: Any?, composer: Any?, changedFlags: Any?): Any {
        when (variant) {
            0 -> {
                val messageItem = item as yp.o_2
                val composerImpl = composer as T0.o_2
                var dirty = (changedFlags as Number).toInt()
                // Bits 0x30 carry what the caller already knows about the item. When both are
                // clear the code asks composerImpl itself, using g when bit 0x40 is clear and i
                // when it is set, and ORs in 32 for true or 16 for false. Example: changedFlags 0
                // calls g(messageItem); true gives dirty 32 and false gives 16.
                if ((dirty and 0x30) == 0) {
                    dirty = dirty or (if (if ((dirty and 0x40) == 0) composerImpl.g(messageItem) else composerImpl.i(messageItem)) 32 else 16)
                }
                // Skip when nothing changed and the composer allows skipping.
                if ((dirty and 0x91) == 144 && composerImpl.B()) {
                    // Reached only when dirty masked with 0x91 equals 0x90, which means bits 0x80
                    // and 0x10 are set and bit 0x01 is clear, and B() returns true. Example:
                    // changedFlags 0x80 with g(messageItem) false gives dirty 0x90, which
                    // qualifies; dirty 16 alone does not.
                    composerImpl.R()
                } else {
                    // Each callback below is remembered in its own group and recreated when the list state changes.
                    composerImpl.X(-478642146)
                    // Thirteen callbacks are derived from listState here, each in its own
                    // check-then-build block.
                    val listState = this.listState
                    val changed16 = composerImpl.i(listState)
                    var rememberedAction16 = composerImpl.L()
                    // A stored value identical (===) to this object also forces a rebuild, so a
                    // block builds its callback even when its change check is false.
                    val empty: X_2 = T0.j_2.a
                    if (changed16 || rememberedAction16 === empty) {
                        // Each B_2 call gets listState and a different integer. The resulting
                        // Function1 goes to a fixed argument position of ec.r_2.s, so changing an
                        // integer or reordering arguments there changes which callback lands
                        // where.
                        rememberedAction16 = B_2(listState, 16)
                        composerImpl.i0(rememberedAction16)
                    }
                    val listAction16 = rememberedAction16 as Function1<*, *>
                    // From here on the change check comes from fh.a_2.t, which is given
                    // composerImpl, false, a block-specific numeric key and listState. Its Boolean
                    // takes the role that composerImpl.i had in the first block.
                    val changed20 = fh.a_2.t(composerImpl, false, -478639328, listState)
                    var rememberedAction20 = composerImpl.L()
                    if (changed20 || rememberedAction20 === empty) {
                        rememberedAction20 = B_2(listState, 20)
                        composerImpl.i0(rememberedAction20)
                    }
                    val listAction20 = rememberedAction20 as Function1<*, *>
                    val changed21 = fh.a_2.t(composerImpl, false, -478636542, listState)
                    var rememberedAction21 = composerImpl.L()
                    if (changed21 || rememberedAction21 === empty) {
                        rememberedAction21 = B_2(listState, 21)
                        composerImpl.i0(rememberedAction21)
                    }
                    val listAction21 = rememberedAction21 as Function1<*, *>
                    val changedBi6 = fh.a_2.t(composerImpl, false, -478633040, listState)
                    var rememberedBiAction6 = composerImpl.L()
                    if (changedBi6 || rememberedBiAction6 === empty) {
                        // En.c_2 takes listState, an integer and a zero byte, and its result is
                        // cast to Function2.
                        rememberedBiAction6 = En.c_2(listState, 6, 0.toByte())
                        composerImpl.i0(rememberedBiAction6)
                    }
                    val listBiAction6 = rememberedBiAction6 as Function2<*, *, *>
                    val changedTri11 = fh.a_2.t(composerImpl, false, -478609726, listState)
                    var rememberedTriAction11 = composerImpl.L()
                    if (changedTri11 || rememberedTriAction11 === empty) {
                        // z_2 results are cast to mr.n_2, the three-argument invoke type that
                        // MessagesListContent also implements.
                        rememberedTriAction11 = z_2(listState, 11)
                        composerImpl.i0(rememberedTriAction11)
                    }
                    val listTriAction11 = rememberedTriAction11 as mr.n_2
                    val changedTri8 = fh.a_2.t(composerImpl, false, -478597698, listState)
                    var rememberedTriAction8 = composerImpl.L()
                    if (changedTri8 || rememberedTriAction8 === empty) {
                        rememberedTriAction8 = z_2(listState, 8)
                        composerImpl.i0(rememberedTriAction8)
                    }
                    val listTriAction8 = rememberedTriAction8 as mr.n_2
                    val changedTri9 = fh.a_2.t(composerImpl, false, -478585730, listState)
                    var rememberedTriAction9 = composerImpl.L()
                    if (changedTri9 || rememberedTriAction9 === empty) {
                        rememberedTriAction9 = z_2(listState, 9)
                        composerImpl.i0(rememberedTriAction9)
                    }
                    val listTriAction9 = rememberedTriAction9 as mr.n_2
                    val changedTri10 = fh.a_2.t(composerImpl, false, -478512309, listState)
                    var rememberedTriAction10 = composerImpl.L()
                    if (changedTri10 || rememberedTriAction10 === empty) {
                        rememberedTriAction10 = z_2(listState, 10)
                        composerImpl.i0(rememberedTriAction10)
                    }
                    val listTriAction10 = rememberedTriAction10 as mr.n_2
                    val changed15 = fh.a_2.t(composerImpl, false, -478570091, listState)
                    var rememberedAction15 = composerImpl.L()
                    if (changed15 || rememberedAction15 === empty) {
                        rememberedAction15 = B_2(listState, 15)
                        composerImpl.i0(rememberedAction15)
                    }
                    val listAction15 = rememberedAction15 as Function1<*, *>
                    val changedBi5 = fh.a_2.t(composerImpl, false, -478564516, listState)
                    var rememberedBiAction5 = composerImpl.L()
                    if (changedBi5 || rememberedBiAction5 === empty) {
                        rememberedBiAction5 = En.c_2(listState, 5, 0.toByte())
                        composerImpl.i0(rememberedBiAction5)
                    }
                    val listBiAction5 = rememberedBiAction5 as Function2<*, *, *>
                    val changed17 = fh.a_2.t(composerImpl, false, -478558717, listState)
                    var rememberedAction17 = composerImpl.L()
                    if (changed17 || rememberedAction17 === empty) {
                        rememberedAction17 = B_2(listState, 17)
                        composerImpl.i0(rememberedAction17)
                    }
                    val listAction17 = rememberedAction17 as Function1<*, *>
                    val changed18 = fh.a_2.t(composerImpl, false, -478539170, listState)
                    var rememberedAction18 = composerImpl.L()
                    if (changed18 || rememberedAction18 === empty) {
                        rememberedAction18 = B_2(listState, 18)
                        composerImpl.i0(rememberedAction18)
                    }
                    val listAction18 = rememberedAction18 as Function1<*, *>
                    composerImpl.p(false)
                    composerImpl.X(-478528109)
                    val onMessageClick = this.onMessageClick
                    // The non-short-circuit or means g(onMessageClick) runs every time. The rest
                    // is true when bits 0x70 equal 32, or when bit 0x40 is set and i(messageItem)
                    // returns true. Example: dirty 32 forces a rebuild, while dirty 16 leaves the
                    // decision to g(onMessageClick) alone.
                    val clickChanged = composerImpl.g(onMessageClick) or
                        ((dirty and 0x70) == 32 || (dirty and 0x40) != 0 && composerImpl.i(messageItem))
                    var rememberedItemClick = composerImpl.L()
                    if (clickChanged || rememberedItemClick === empty) {
                        // The Function0 captures both onMessageClick and this messageItem, which
                        // is why the check above depends on the item and not only on the callback.
                        rememberedItemClick = Mn.i_2(onMessageClick, messageItem, 2)
                        composerImpl.i0(rememberedItemClick)
                    }
                    val onItemMessageClick = rememberedItemClick as Function0<*>
                    // Though it sits in the click block, this callback is still built from
                    // listState, like the thirteen above.
                    val changed19 = fh.a_2.t(composerImpl, false, -478554987, listState)
                    var rememberedAction19 = composerImpl.L()
                    if (changed19 || rememberedAction19 === empty) {
                        rememberedAction19 = B_2(listState, 19)
                        composerImpl.i0(rememberedAction19)
                    }
                    val listAction19 = rememberedAction19 as Function1<*, *>
                    composerImpl.p(false)
                    // The trailing int is 8 ORed with bits shifted down from dirty. Dirty 32 gives
                    // 8 or 4, which is 12, and dirty 16 gives 8 or 2, which is 10. Nulls fill the
                    // unused argument positions.
                    ec.r_2.s(
                        messageItem, reactionSorting, listAction16, null, style, listAction20, listAction21,
                        listBiAction6, listTriAction11, listTriAction8, listTriAction9, listTriAction10,
                        listAction15, listBiAction5, listAction17, listAction18, onItemMessageClick, onReplyClick,
                        listAction19, null, null, null, null, null, composerImpl, 8 or ((dirty shr 3) and 0xe),
                    )
                }
            }
            else -> {
                // Unlike variant 0, this branch needs the receiver. It must be a LazyItemScope and
                // is passed first to Y1_2.r.
                val scope = receiver as LazyItemScope
                val listItem = item as yp.p_2
                val composerImpl = composer as T0.o_2
                val changed = (changedFlags as Number).toInt()
                // When bits 6 are clear, g(scope) adds 4 for true or 2 for false. Example: changed
                // 0 with g(scope) false gives dirty 2.
                var dirty = if ((changed and 6) == 0) (if (composerImpl.g(scope)) 4 else 2) or changed else changed
                if ((changed and 0x30) == 0) {
                    // Tests changed rather than dirty. The two differ only in bits 0x06, so the
                    // 0x30 and 0x40 tests see the same values. It adds 32 or 16 as in variant 0.
                    dirty = dirty or (if (if ((changed and 0x40) == 0) composerImpl.g(listItem) else composerImpl.i(listItem)) 32 else 16)
                }
                // Skip when nothing changed and the composer allows skipping.
                if ((dirty and 0x93) == 146 && composerImpl.B()) {
                    // Reached only when dirty masked with 0x93 equals 0x92, meaning bits 0x80,
                    // 0x10 and 0x02 are set and bit 0x01 is clear, and B() returns true. Example:
                    // changed 0x80 with g(scope) and g(listItem) both false gives 0x82, then 0x92,
                    // which qualifies.
                    composerImpl.R()
                } else {
                    // Each callback below is remembered in its own group and recreated when the list state changes.
                    composerImpl.X(190697823)
                    val listState = this.listState
                    val changed8 = composerImpl.i(listState)
                    var rememberedAction8 = composerImpl.L()
                    // Follows the same pattern as variant 0, but B_2 receives 8 to 14, En.c_2
                    // receives 3 and 4, and z_2 receives 4 to 7.
                    val empty: X_2 = T0.j_2.a
                    if (changed8 || rememberedAction8 === empty) {
                        rememberedAction8 = B_2(listState, 8)
                        composerImpl.i0(rememberedAction8)
                    }
                    val listAction8 = rememberedAction8 as Function1<*, *>
                    val changed13 = fh.a_2.t(composerImpl, false, 190700385, listState)
                    var rememberedAction13 = composerImpl.L()
                    if (changed13 || rememberedAction13 === empty) {
                        rememberedAction13 = B_2(listState, 13)
                        composerImpl.i0(rememberedAction13)
                    }
                    val listAction13 = rememberedAction13 as Function1<*, *>
                    val changed14 = fh.a_2.t(composerImpl, false, 190695171, listState)
                    var rememberedAction14 = composerImpl.L()
                    if (changed14 || rememberedAction14 === empty) {
                        rememberedAction14 = B_2(listState, 14)
                        composerImpl.i0(rememberedAction14)
                    }
                    val listAction14 = rememberedAction14 as Function1<*, *>
                    val changedBi4 = fh.a_2.t(composerImpl, false, 190665337, listState)
                    var rememberedBiAction4 = composerImpl.L()
                    if (changedBi4 || rememberedBiAction4 === empty) {
                        rememberedBiAction4 = En.c_2(listState, 4, 0.toByte())
                        composerImpl.i0(rememberedBiAction4)
                    }
                    val listBiAction4 = rememberedBiAction4 as Function2<*, *, *>
                    val changedTri6 = fh.a_2.t(composerImpl, false, 190630995, listState)
                    var rememberedTriAction6 = composerImpl.L()
                    if (changedTri6 || rememberedTriAction6 === empty) {
                        rememberedTriAction6 = z_2(listState, 6)
                        composerImpl.i0(rememberedTriAction6)
                    }
                    val listTriAction6 = rememberedTriAction6 as mr.n_2
                    val changedTri7 = fh.a_2.t(composerImpl, false, 190641231, listState)
                    var rememberedTriAction7 = composerImpl.L()
                    if (changedTri7 || rememberedTriAction7 === empty) {
                        rememberedTriAction7 = z_2(listState, 7)
                        composerImpl.i0(rememberedTriAction7)
                    }
                    val listTriAction7 = rememberedTriAction7 as mr.n_2
                    val changedTri4 = fh.a_2.t(composerImpl, false, 190651391, listState)
                    var rememberedTriAction4 = composerImpl.L()
                    if (changedTri4 || rememberedTriAction4 === empty) {
                        rememberedTriAction4 = z_2(listState, 4)
                        composerImpl.i0(rememberedTriAction4)
                    }
                    val listTriAction4 = rememberedTriAction4 as mr.n_2
                    val changedTri5 = fh.a_2.t(composerImpl, false, 190724540, listState)
                    var rememberedTriAction5 = composerImpl.L()
                    if (changedTri5 || rememberedTriAction5 === empty) {
                        rememberedTriAction5 = z_2(listState, 5)
                        composerImpl.i0(rememberedTriAction5)
                    }
                    val listTriAction5 = rememberedTriAction5 as mr.n_2
                    val changed9 = fh.a_2.t(composerImpl, false, 190685478, listState)
                    var rememberedAction9 = composerImpl.L()
                    if (changed9 || rememberedAction9 === empty) {
                        rememberedAction9 = B_2(listState, 9)
                        composerImpl.i0(rememberedAction9)
                    }
                    val listAction9 = rememberedAction9 as Function1<*, *>
                    val changedBi3 = fh.a_2.t(composerImpl, false, 190690285, listState)
                    var rememberedBiAction3 = composerImpl.L()
                    if (changedBi3 || rememberedBiAction3 === empty) {
                        rememberedBiAction3 = En.c_2(listState, 3, 0.toByte())
                        composerImpl.i0(rememberedBiAction3)
                    }
                    val listBiAction3 = rememberedBiAction3 as Function2<*, *, *>
                    val changed10 = fh.a_2.t(composerImpl, false, 190703076, listState)
                    var rememberedAction10 = composerImpl.L()
                    if (changed10 || rememberedAction10 === empty) {
                        rememberedAction10 = B_2(listState, 10)
                        composerImpl.i0(rememberedAction10)
                    }
                    val listAction10 = rememberedAction10 as Function1<*, *>
                    val changed11 = fh.a_2.t(composerImpl, false, 190706135, listState)
                    var rememberedAction11 = composerImpl.L()
                    if (changed11 || rememberedAction11 === empty) {
                        rememberedAction11 = B_2(listState, 11)
                        composerImpl.i0(rememberedAction11)
                    }
                    val listAction11 = rememberedAction11 as Function1<*, *>
                    composerImpl.p(false)
                    composerImpl.X(190715507)
                    val onMessageClick = this.onMessageClick
                    // Unlike variant 0, only onMessageClick is checked. kq.a_2 receives 18 and
                    // onMessageClick but not listItem, so the item plays no part in the rebuild.
                    // MessagesListContent makes the same call with 17.
                    val clickChanged = composerImpl.g(onMessageClick)
                    var rememberedClickCallback = composerImpl.L()
                    if (clickChanged || rememberedClickCallback === empty) {
                        rememberedClickCallback = kq.a_2(18, onMessageClick)
                        composerImpl.i0(rememberedClickCallback)
                    }
                    val messageClickCallback = rememberedClickCallback as Function1<*, *>
                    val changed12 = fh.a_2.t(composerImpl, false, 190617502, listState)
                    var rememberedAction12 = composerImpl.L()
                    if (changed12 || rememberedAction12 === empty) {
                        rememberedAction12 = B_2(listState, 12)
                        composerImpl.i0(rememberedAction12)
                    }
                    val listAction12 = rememberedAction12 as Function1<*, *>
                    composerImpl.p(false)
                    val defaultContent: b1.e_2 = MessagesScreenSingletons.defaultContent
                    val onReplyClick = this.onReplyClick
                    // Wraps a new variant 0 instance, built with listState before style, via
                    // b1.f_2.c with key 393232610. That instance gets the same listState, style,
                    // reactionSorting and both click callbacks, so its own callbacks derive from
                    // the same state as this item's.
                    val containerContent: b1.e_2 = b1.f_2.c(
                        393232610,
                        MessageListSlotContent(reactionSorting, listState, style, onMessageClick, onReplyClick),
                        composerImpl,
                    )
                    // The first of the four trailing ints keeps dirty bits 0x7e, dropping bit 0x01
                    // and every bit from 0x80 up. Example: dirty 0x92 gives 0x12, which is 18.
                    Y1_2.r(
                        scope, listItem, reactionSorting, style, listAction8, listAction13, listAction14,
                        listBiAction4, listTriAction6, listTriAction7, listTriAction4, listTriAction5, listAction9,
                        listBiAction3, listAction10, listAction11, messageClickCallback, listAction12, onReplyClick,
                        null, null, null, null, defaultContent, null, containerContent, null, null, null,
                        composerImpl, dirty and 0x7e, 0, 1597440, 494403584,
                    )
                }
            }
        }
        // Unit for both variants and for the skip path alike.
        return Unit
    }
}
