/*
 * Composable row body for the share-channel lists, called with the item scope, the row index, the
 * composer and change flags. Each kind folds the change state of item and index into the flags and
 * then either emits or skips. When it emits, it reads channels[index] as a ChatChannel, draws a
 * divider-coloured element, then builds a ShareChannelRow with the members' ids and avatars, a
 * remembered no-op callback and a remembered click handler wrapping onSelect. The kinds differ in
 * the numbers passed to X, the NoOpChannelSelect and ChannelClickHandler kinds stored, and the
 * index and flags given to ShareChannelRow.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.screen.session

import Q0.n2_2
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import app.chat.ui7.ChannelNameFormatter
import app.common.ChannelClickHandler
import app.metrics.Dimens
import app.metrics.ThemeLocals
import app.solvilia.ChatChannel
import app.ui.compose.ComposeFunction4
import co.landero.luzia.core.navigation.usersession.model.NewChatPurpose
import kotlin.jvm.internal.Lambda

/**
 * channels is read by position and must hold ChatChannel entries, with every index in bounds.
 * state supplies the member list shown in every row.
 */
class ShareChannelItem(
    val channels: List<Any?>,
    val state: ShareChannelState,
    val onSelect: Function1<*, *>,
    val kind: Int
) : Lambda<Any?>(4), ComposeFunction4 {
    override fun invoke(o1: Any?, o2: Any?, o3: Any?, o4: Any?): Any? {
        when (kind) {
            0 -> {
                val item = o1 as LazyItemScope
                val index = (o2 as Number).toInt()
                val composer = o3 as Composer
                val flags = (o4 as Number).toInt()
                // If bits 6 of the incoming flags are unset, the item's change state is added as 4
                // when composer.changed is true and 2 otherwise; if they are set, the caller's
                // bits are kept.
                var i = if ((flags and 6) == 0) {
                    (if ((composer as ComposerImpl).changed(item)) 4 else 2) or flags
                } else {
                    flags
                }
                // In the same way, the index fills bits 0x30 with 32 or 16 when the caller left
                // them empty.
                if ((flags and 0x30) == 0) {
                    i = i or if ((composer as ComposerImpl).changed(index)) 32 else 16
                }
                // z is false only when i shows exactly 146 under mask 0x93. Example: flags 128
                // with item and index unchanged gives 2 or 128 = 130, then 130 or 16 = 146, so z
                // is false and i1 is 0. A changed input, or bit 0 set, makes z true.
                val z = (i and 0x93) != 146
                val i1 = i and 1
                val composerImpl = composer as ComposerImpl
                // The row body runs only when composerImpl.O(i1, z) returns true; otherwise
                // skipToGroupEnd is called.
                if (composerImpl.O(i1, z)) {
                    // This throws if the entry is not a ChatChannel or the index is out of range.
                    val channel = channels[index] as ChatChannel
                    // Each X call is matched by a later p(false): the two inner pairs wrap the
                    // remembered values and the final p(false) closes this one. Keep them balanced
                    // when adding steps.
                    composerImpl.X(-1615864647)
                    // Called before the row itself, with Dimens.X16.value and the theme's divider
                    // colour read through ThemeLocals.
                    n2_2.b(
                        androidx.compose.foundation.layout.d_2.i(
                            androidx.compose.foundation.layout.e_2.d(Modifier, 1.0f),
                            Dimens.X16.value, 0.0f, 2
                        ),
                        0.0f, ThemeLocals.readNavigator(composerImpl).colors.divider, composerImpl, 0, 2
                    )
                    val purpose = NewChatPurpose.SHARE
                    // Both lists are rebuilt from state.members on every composition of the row,
                    // in member order, so names[i] and avatars[i] belong to the same member.
                    val names = state.members.map { it.id }
                    val avatars = state.members.map { it.schoolMate.avatar }
                    composerImpl.X(86438771)
                    // rememberedValue returns Composer.Empty on first composition. The no-op
                    // callback is stored then and reused afterwards without being replaced.
                    var remembered = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    if (remembered === empty) {
                        remembered = NoOpChannelSelect.ignoreStart
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val function = remembered as Function1<*, *>
                    composerImpl.p(false)
                    composerImpl.X(86440074)
                    // Unlike the no-op, the click handler is rebuilt whenever composer.changed
                    // reports a different onSelect, so a stale handler never keeps an old
                    // onSelect.
                    val function1Changed = composerImpl.changed(onSelect)
                    var rememberedSelect = composerImpl.rememberedValue()
                    if (function1Changed || rememberedSelect === empty) {
                        rememberedSelect = ChannelClickHandler(1, onSelect)
                        composerImpl.updateRememberedValue(rememberedSelect)
                    }
                    val function1 = rememberedSelect as Function1<*, *>
                    composerImpl.p(false)
                    // Kind 0 passes 0 as the row index and the fixed flags 196656 (0x30030), with
                    // 1 as the last argument.
                    ChannelNameFormatter.ShareChannelRow(
                        0, purpose, channel, names, avatars, function, function1, composerImpl, 196656, 1
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            1 -> {
                val item = o1 as LazyItemScope
                val index = (o2 as Number).toInt()
                val composer = o3 as Composer
                val flags = (o4 as Number).toInt()
                var i = if ((flags and 6) == 0) {
                    (if ((composer as ComposerImpl).changed(item)) 4 else 2) or flags
                } else {
                    flags
                }
                if ((flags and 0x30) == 0) {
                    i = i or if ((composer as ComposerImpl).changed(index)) 32 else 16
                }
                val z = (i and 0x93) != 146
                val i1 = i and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(i1, z)) {
                    val element = channels[index]
                    // Keeps the item and index change bits, which are shifted down into the row's
                    // own flags below.
                    val i2 = i and 0x7e
                    val channel = element as ChatChannel
                    composerImpl.X(483349444)
                    n2_2.b(
                        androidx.compose.foundation.layout.d_2.i(
                            androidx.compose.foundation.layout.e_2.d(Modifier, 1.0f),
                            Dimens.X16.value, 0.0f, 2
                        ),
                        0.0f, ThemeLocals.readNavigator(composerImpl).colors.divider, composerImpl, 0, 2
                    )
                    val purpose = NewChatPurpose.SHARE
                    val names = state.members.map { it.id }
                    val avatars = state.members.map { it.schoolMate.avatar }
                    composerImpl.X(1678179975)
                    var remembered = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    if (remembered === empty) {
                        remembered = NoOpChannelSelect.ignoreEnd
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val function = remembered as Function1<*, *>
                    composerImpl.p(false)
                    composerImpl.X(1678181550)
                    val function1Changed = composerImpl.changed(onSelect)
                    var rememberedSelect = composerImpl.rememberedValue()
                    if (function1Changed || rememberedSelect === empty) {
                        rememberedSelect = ChannelClickHandler(2, onSelect)
                        composerImpl.updateRememberedValue(rememberedSelect)
                    }
                    val function1 = rememberedSelect as Function1<*, *>
                    composerImpl.p(false)
                    // Row flags, worked for i = 146: i2 = 18, 18 shr 3 = 2, 2 and 0xe = 2, and 2
                    // or 0x30030 gives 0x30032. Kind 0 uses 0x30030 without these bits.
                    ChannelNameFormatter.ShareChannelRow(
                        index, purpose, channel, names, avatars, function, function1, composerImpl,
                        (i2 shr 3) and 0xe or 0x30030, 0
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }

            else -> {
                // Every kind other than 0 and 1 lands here. It matches kind 1 except for the X
                // numbers, ignoreOther and ChannelClickHandler kind 3.
                val item = o1 as LazyItemScope
                val index = (o2 as Number).toInt()
                val composer = o3 as Composer
                val flags = (o4 as Number).toInt()
                var i = if ((flags and 6) == 0) {
                    (if ((composer as ComposerImpl).changed(item)) 4 else 2) or flags
                } else {
                    flags
                }
                if ((flags and 0x30) == 0) {
                    i = i or if ((composer as ComposerImpl).changed(index)) 32 else 16
                }
                val z = (i and 0x93) != 146
                val i1 = i and 1
                val composerImpl = composer as ComposerImpl
                if (composerImpl.O(i1, z)) {
                    val element = channels[index]
                    val i2 = i and 0x7e
                    val channel = element as ChatChannel
                    composerImpl.X(484517028)
                    n2_2.b(
                        androidx.compose.foundation.layout.d_2.i(
                            androidx.compose.foundation.layout.e_2.d(Modifier, 1.0f),
                            Dimens.X16.value, 0.0f, 2
                        ),
                        0.0f, ThemeLocals.readNavigator(composerImpl).colors.divider, composerImpl, 0, 2
                    )
                    val purpose = NewChatPurpose.SHARE
                    val names = state.members.map { it.id }
                    val avatars = state.members.map { it.schoolMate.avatar }
                    composerImpl.X(1678217639)
                    var remembered = composerImpl.rememberedValue()
                    val empty = Composer.Empty
                    if (remembered === empty) {
                        remembered = NoOpChannelSelect.ignoreOther
                        composerImpl.updateRememberedValue(remembered)
                    }
                    val function = remembered as Function1<*, *>
                    composerImpl.p(false)
                    composerImpl.X(1678219214)
                    val function1Changed = composerImpl.changed(onSelect)
                    var rememberedSelect = composerImpl.rememberedValue()
                    if (function1Changed || rememberedSelect === empty) {
                        rememberedSelect = ChannelClickHandler(3, onSelect)
                        composerImpl.updateRememberedValue(rememberedSelect)
                    }
                    val function1 = rememberedSelect as Function1<*, *>
                    composerImpl.p(false)
                    ChannelNameFormatter.ShareChannelRow(
                        index, purpose, channel, names, avatars, function, function1, composerImpl,
                        (i2 shr 3) and 0xe or 0x30030, 0
                    )
                    composerImpl.p(false)
                } else {
                    composerImpl.skipToGroupEnd()
                }
            }
        }
        // Unit is returned whether the row was drawn or skipped.
        return Unit
    }
}
