/*
 * Builds the content of each lazy list row in the channel list: variant 0 treats the row item as a
 * SearchResultItemState and renders search result actions, while any other variant treats it as a
 * ChannelItemState and renders the channel item container. Both branches record in the changed
 * flags whether the item changed; the search branch also records whether the lazy item scope
 * changed. Each skips the group when nothing changed and the composer allows it, and otherwise
 * collects the repository's current user as state. The channel branch also remembers its two
 * callbacks, so they are rebuilt only when onItemClick or viewModel change.
 */
package app.channel.compose

import androidx.compose.foundation.lazy.LazyItemScope
import callbacks.CallbackLambda
import channelactions.ViewModelCallback
import channellist.ChannelItemComposables
import channels.ChannelItemState
import channels.SearchResultItemState
import compose.Composer
import compose.ComposerConstants
import compose.ComposerImpl
import compose.SnapshotStates
import functions.ComposeFunction4
import io.getstream.chat.android.models.User
import search.SearchResultComposables
import theme.ChatThemeLocals
import app.flow.ChatRepository

/**
 * List item content for the channel list: search results in variant 0, channels otherwise.
 *
 * @param viewModel [ChatRepository] that provides the current user.
 * @param onItemClick Handler for the item click action.
 */
class ChannelListItemContent(
    @JvmField val variant: Int,
    @JvmField val viewModel: ChatRepository,
    @JvmField val onItemClick: Function1<*, *>,
) : ComposeFunction4<LazyItemScope, Any, Composer, Int, Unit> {

    override fun invoke(scope: LazyItemScope, item: Any, composer: Composer, changedFlags: Int) {
        when (variant) {
            0 -> {
                // The cast throws ClassCastException if variant 0 is given rows that are not
                // search results.
                val searchResultItem = item as SearchResultItemState
                var flags = if ((changedFlags and 6) == 0) {
                    (if ((composer as ComposerImpl).changed(scope)) 4 else 2) or changedFlags
                } else {
                    changedFlags
                }
                // Item bits sit at mask 0x30: 32 for changed, 16 for unchanged. Testing
                // changedFlags instead of flags gives the same result, since the step above only
                // sets bits 1 and 2. With changedFlags 0x80, an unchanged scope and item give 0x92
                // (146), so the group is skipped.
                if ((changedFlags and 0x30) == 0) {
                    flags = flags or (if ((composer as ComposerImpl).changed(searchResultItem)) 32 else 16)
                }
                // Nothing changed and the composer may skip: jump over this group.
                if ((flags and 0x93) == 146 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val currentUserState = SnapshotStates.collectAsState(viewModel.currentUser, composer)
                    (composer as ComposerImpl).consume(ChatThemeLocals.componentFactory)
                    val currentUser = currentUserState.value as User?
                    val itemFlags = flags and 0x7e
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(-1446153379)
                    // Shifting right by 3 moves the item's bits from positions 4 to 6 down to 1 to
                    // 3, the first-argument position; for itemFlags 0x32 this passes 6.
                    SearchResultComposables.SearchResultItemActions(
                        searchResultItem,
                        currentUser,
                        null,
                        onItemClick,
                        null,
                        null,
                        null,
                        impl,
                        ((itemFlags shr 3) and 0x7e) or (itemFlags and 0x1c00),
                    )
                    impl.end(false)
                }
            }
            else -> {
                val channelItem = item as ChannelItemState
                var flags = changedFlags
                if ((flags and 0x30) == 0) {
                    // Bit 0x40 selects how the item is compared: changed when it is clear,
                    // changedInstance when it is set.
                    val itemChanged = if ((flags and 0x40) == 0) {
                        (composer as ComposerImpl).changed(channelItem)
                    } else {
                        (composer as ComposerImpl).changedInstance(channelItem)
                    }
                    flags = flags or (if (itemChanged) 32 else 16)
                }
                // Mask 0x91 leaves out the scope bits, since this branch never reads scope; 144
                // means the item is unchanged, bit 7 is set and bit 0 is clear.
                if ((flags and 0x91) == 144 && (composer as ComposerImpl).skipping) {
                    (composer as ComposerImpl).skipToGroupEnd()
                } else {
                    val currentUser = SnapshotStates.collectAsState(viewModel.currentUser, composer).value as User?
                    val impl = composer as ComposerImpl
                    impl.startReplaceGroup(1383953810)
                    val clickChanged = impl.changed(onItemClick)
                    // rememberedValue returns the ComposerConstants.empty sentinel while nothing
                    // is stored in this slot, which forces the handler to be created below.
                    var clickHandler = impl.rememberedValue()
                    val empty = ComposerConstants.empty
                    // Remembered callbacks are rebuilt only when their input changes.
                    if (clickChanged || clickHandler === empty) {
                        clickHandler = CallbackLambda(4, onItemClick)
                        impl.updateRememberedValue(clickHandler)
                    }
                    val onChannelClick = clickHandler as Function1<*, *>
                    impl.end(false)
                    impl.startReplaceGroup(1383959550)
                    val viewModelChanged = impl.changed(viewModel)
                    var listenerHandler = impl.rememberedValue()
                    if (viewModelChanged || listenerHandler === empty) {
                        // The listener wraps viewModel, so it is remembered under viewModel in a
                        // replace group of its own, separate from the click handler's group.
                        listenerHandler = ViewModelCallback(viewModel, 1)
                        impl.updateRememberedValue(listenerHandler)
                    }
                    val onChannelListener = listenerHandler as Function1<*, *>
                    impl.end(false)
                    // (flags shr 3) and 0xe moves the item bits into the first-argument position;
                    // for example, flags 0x90 passes 2.
                    ChannelItemComposables.ChannelItemContainer(
                        channelItem,
                        currentUser,
                        onChannelClick,
                        onChannelListener,
                        impl,
                        (flags shr 3) and 0xe,
                    )
                }
            }
        }
    }
}
