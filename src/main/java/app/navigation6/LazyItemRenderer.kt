/*
 * Draws one row of a lazy list as a four-argument function, with id choosing the row kind: 0
 * gamification cards, 1 attachments, 2 mates, 3 chat members, and any other value tracks. Each
 * call casts its arguments to the list scope, the row index, the composer and an int of change
 * flags. It widens those flags with checks on the scope and the index, then either draws
 * items[index] or takes the skip path. The callback given at construction goes to the drawn row,
 * either directly or wrapped in a callback object that is reused across passes. The element type
 * of items must match id, since each branch casts without checking.
 */
package app.navigation6

import app.borders.Borders
import app.callbacks.ForwardingCallback
import app.carousel.CarouselCards
import app.challenges.InfoSheets
import app.chat.ui.BadgesCards
import app.chat3.MemberRows
import app.clickable.Clickables
import app.content.ContentLambda
import app.mates.MateCards
import app.members.PairCallback
import app.rewards.ui.BadgesItem
import app.rewards.ui.CarouselItem
import app.rewards.ui.GamificationItem
import app.rewards.ui.LevelCardItem
import app.rewards.ui.SignupCard
import app.rewards.ui.StreakCardItem
import app.signup.SignupCards
import app.solvilia.Mate
import app.theme.AppColors
import app.theme.AppDimensions
import app.theme.ThemeLocals
import app.theme3.TrackItem
import app.trackrows.TrackRows
import app.tracks.ValueCallback
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Member

/**
 * Renders one LazyColumn item; [id] selects which kind of list the items come from.
 */
class LazyItemRenderer(
    @JvmField val items: List<*>,
    @JvmField val callback: Function1<*, *>,
    @JvmField val id: Int,
) : (Any?, Any?, Any?, Any?) -> Any? {

    /**
     * Arguments must arrive as scope, index, composer, flags. p2 and p4 only need to be Numbers,
     * but a wrong type in p1 or p3 throws ClassCastException, and an index outside items throws
     * from List.get.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        when (id) {
            0 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as T0.o_2
                val changed = (p4 as Number).toInt()
                // Bits 6 (values 2 and 4) describe the scope. Only when the caller left both clear
                // is one filled in: 4 if g(scope) is true, 2 otherwise.
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                // Bits 0x30 do the same for the index: 32 if e(index) is true, 16 otherwise. So
                // changed 0 with both checks false ends as 2 or 16 = 18.
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                // The row is skipped only when bits 0x80, 0x10 and 0x02 are set and bit 1 is
                // clear. Example: changed 0x80 with both checks false gives 146, so shouldRender
                // is false; the 18 case above renders.
                val shouldRender = (dirty and 0x93) != 146
                if (composer.O(dirty and 1, shouldRender)) {
                    val item = items[index] as GamificationItem
                    composer.X(-1877276104)
                    // The first matching type wins. Each card receives only its own model, except
                    // the signup card, which gets the callback itself.
                    if (item is LevelCardItem) {
                        composer.X(770728486)
                        InfoSheets.LevelCard(null, item.currentLevelCard, composer, 0)
                        composer.p(false)
                    } else if (item == SignupCard) {
                        composer.X(770731678)
                        SignupCards.SignupNowCard(callback, null, composer, 0)
                        composer.p(false)
                    } else if (item is StreakCardItem) {
                        composer.X(770734714)
                        android.support.v4.media.session.b_2.l(item.streaksModel, null, composer, 0)
                        composer.p(false)
                    } else if (item is BadgesItem) {
                        composer.X(770737504)
                        BadgesCards.BadgesCard(item.badges, null, composer, 0)
                        composer.p(false)
                    } else {
                        // Any GamificationItem that is none of the five handled kinds ends in a
                        // thrown exception, so a new item kind needs its own branch above.
                        if (item !is CarouselItem) {
                            throw androidx.datastore.preferences.protobuf.d_2.w(770726699, composer, false)
                        }
                        // Every X call in this branch is followed by a matching p(false) before
                        // the branch returns; a new branch should keep that balance.
                        composer.X(770740720)
                        val carousel = item.carousel
                        composer.X(770744352)
                        // ForwardingCallback is rebuilt only when g(callback) is true or L()
                        // yields T0.j_2.a. Otherwise the object from L() is reused, so the
                        // carousel keeps the same tap handler.
                        val callbackChanged = composer.g(callback)
                        var onTap = composer.L()
                        if (callbackChanged || onTap === T0.j_2.a) {
                            onTap = ForwardingCallback(callback, 9)
                            composer.i0(onTap)
                        }
                        val onCarouselTap = onTap as () -> Unit
                        composer.p(false)
                        CarouselCards.GamificationCarousel(carousel, onCarouselTap, null, composer, 0)
                        composer.p(false)
                    }
                    composer.p(false)
                } else {
                    composer.R()
                }
                return Unit
            }
            1 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as T0.o_2
                val changed = (p4 as Number).toInt()
                val dirty = if ((changed and 6) == 0) {
                    (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                val dirtyWithIndex = if ((changed and 0x30) == 0) {
                    dirty or (if (composer.e(index)) 32 else 16)
                } else {
                    dirty
                }
                // Unlike the other branches, skipping here needs both the 146 pattern and B()
                // returning true, and the O call and bit 1 are not used.
                if ((dirtyWithIndex and 0x93) == 146 && composer.B()) {
                    composer.R()
                } else {
                    val attachment = items[index] as Attachment
                    composer.X(1036435679)
                    // Used both as the width fraction and as the border width.
                    val one = 1f
                    val modifier = androidx.compose.foundation.layout.d_2.g(f1.o_2.a, one)
                    val colorsLocal = ThemeLocals.LocalColors
                    val background = (composer.k(colorsLocal) as AppColors).surface
                    // The background is the theme's surface color, and the border uses the outline
                    // color with width one. The content lambda captures this attachment and the
                    // callback.
                    Q0.f3_2.a(
                        modifier,
                        D0.f_2.a(16),
                        background,
                        0L,
                        0f,
                        0f,
                        Borders.border((composer.k(colorsLocal) as AppColors).outline, one),
                        b1.f_2.c(-1498433082, ContentLambda(16, attachment, callback), composer),
                        composer,
                        12582918,
                        56
                    )
                    composer.p(false)
                }
                return Unit
            }
            2 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as T0.o_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                if (composer.O(dirty and 1, shouldRender)) {
                    val mate = items[index] as Mate
                    composer.X(175417522)
                    // Items for id 2 must be Mate values. The card gets a_2.a(scope) together with
                    // the mate and the callback.
                    MateCards.MateCard(androidx.compose.foundation.lazy.a_2.a(scope), mate, callback, composer, 0)
                    composer.p(false)
                } else {
                    composer.R()
                }
                return Unit
            }
            3 -> {
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as T0.o_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                if (composer.O(dirty and 1, shouldRender)) {
                    val member = items[index] as Member
                    composer.X(-1110090727)
                    val dimensionsLocal = ThemeLocals.LocalDimensions
                    // The row modifier starts from f1.o_2.a and uses the theme's itemHeight and
                    // horizontalPadding, each read from LocalDimensions.
                    val modifier = androidx.compose.foundation.layout.d_2.i(
                        androidx.compose.foundation.layout.e_2.p(
                            f1.o_2.a,
                            (composer.k(dimensionsLocal) as AppDimensions).itemHeight
                        ),
                        (composer.k(dimensionsLocal) as AppDimensions).horizontalPadding,
                        0f,
                        2
                    )
                    composer.X(379840816)
                    // Boolean or does not short-circuit, so g runs for both the callback and the
                    // member on every pass. The handler is rebuilt when either check is true or
                    // when L() yields T0.j_2.a.
                    val dependenciesChanged = composer.g(callback) or composer.g(member)
                    var onClick = composer.L()
                    if (dependenciesChanged || onClick === T0.j_2.a) {
                        // PairCallback gets tag 9, the callback and this member; the click
                        // modifier receives it as a no-argument function.
                        onClick = PairCallback(9, callback, member)
                        composer.i0(onClick)
                    }
                    val onMemberClick = onClick as () -> Unit
                    composer.p(false)
                    MemberRows.MemberRow(
                        member,
                        Clickables.clickableItem(modifier, false, onMemberClick, composer, 0, 3),
                        composer,
                        0
                    )
                    composer.p(false)
                } else {
                    composer.R()
                }
                return Unit
            }
            else -> {
                // Every id other than 0 to 3 lands here, so id 7, for example, also treats items
                // as TrackItem values.
                val scope = p1 as androidx.compose.foundation.lazy.a_2
                val index = (p2 as Number).toInt()
                val composer = p3 as T0.o_2
                val changed = (p4 as Number).toInt()
                var dirty = if ((changed and 6) == 0) {
                    (if (composer.g(scope)) 4 else 2) or changed
                } else {
                    changed
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.e(index)) 32 else 16)
                }
                val shouldRender = (dirty and 0x93) != 146
                if (composer.O(dirty and 1, shouldRender)) {
                    val track = items[index] as TrackItem
                    composer.X(-337163236)
                    val trackName = track.trackName
                    composer.X(543318282)
                    // The track itself is not part of this check, and ValueCallback is given only
                    // the callback with tag 4.
                    val callbackChanged = composer.g(callback)
                    var onSelect = composer.L()
                    if (callbackChanged || onSelect === T0.j_2.a) {
                        onSelect = ValueCallback(4, callback)
                        composer.i0(onSelect)
                    }
                    val onTrackSelect = onSelect as Function1<*, *>
                    composer.p(false)
                    val selected = track.selected
                    TrackRows.TrackRow(null, trackName, track.genreName, selected, onTrackSelect, composer, 196608)
                    composer.p(false)
                } else {
                    composer.R()
                }
                return Unit
            }
        }
    }
}
