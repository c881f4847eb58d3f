/*
 * Renders one row or grid cell of a lazy list, picking one of seven branches by an integer kind
 * fixed at construction. invoke takes the item scope, an index, the composer and change flags.
 * Each branch turns the scope and index into a dirty bitmask and skips when nothing changed.
 * Otherwise it casts the list element and the three aux slots to the types that branch needs.
 * Callbacks are cached with rememberedValue/updateRememberedValue, keyed on the values they
 * capture. Every startReplaceGroup is paired with an endReplaceGroup so the composer's groups stay
 * balanced.
 */
package chat.list.ui

import android.content.Context
import android.content.res.Configuration
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.InternalComposeApi
import androidx.compose.runtime.State
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.platform.LocalContext
import app.actions.ForwardingCallback
import app.callbacks.AttachmentBiCallback
import app.chat.attachment.AttachmentUiState
import app.chat.attachment.ChatListItem
import app.chat.attachment.ChatListItemKind
import app.chat.attachment.ChatListMessageItem
import app.chat.ui2.DispatchFunction
import app.chat3.PollOptionItem
import app.chat3.PollOptionRow
import app.gallery.GalleryViewModel
import app.gallery.ImageSelectionToggle
import app.gallery.IntCallbackInvoker
import app.image2.ImagineImage
import app.imageloader.ImageRequestContext
import app.lambdas.wrappers.ClipShape
import app.navigation.bottomsheet.ImagePainter
import app.navigation.bottomsheet.ImagePainterFactory
import app.resources.StringResources
import app.solvilia.Channel2
import app.solvilia.ChatChannel
import app.solvilia.Mate
import app.ui.actions.AttachmentPreviewHandler
import app.ui.buttons.ActionIconButton
import app.ui.nav2.CardStyle
import app.ui.nav2.PainterIcon
import app.ui.shared.ComposeScreens
import app.ui.titles.ChatTitle
import chat.messageactions.AttachmentViewModel
import chat.poll.actions.PollVoteCallback
import chat.poll.ui.PollVoteAction
import chat.ui.AttachmentCallbackAdapter
import chat.ui.AttachmentPreviewContent
import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.Poll

/**
 * Holds one list and three untyped aux slots whose meaning depends on kind. Each branch casts them
 * unchecked, so a value that does not match the kind fails with ClassCastException when an item is
 * first composed. Kind 0 expects shapes, a modifier lambda and a content lambda. Kind 1 expects a
 * view model, an action and a state. Kind 2 expects a configuration, a click lambda and a gallery
 * view model. Kind 3 expects an activity, a message and a preview handler. Kinds 4 and 5 expect a
 * poll and two actions.
 */
@OptIn(InternalComposeApi::class)
@Suppress("UNCHECKED_CAST")
class ChatItemContentLambda(
    private val items: List<Any?>,
    private val aux0: Any?,
    private val aux1: Any?,
    private val aux2: Any?,
    private val kind: Int
) : Function4<Any, Int, Composer, Int, Unit> {

    /**
     * Builds the channel-picker variant with kind 6, which the else branch handles. selectedIds
     * becomes items, channels becomes aux0, excludedIds becomes aux1 and onClick becomes aux2. The
     * argument order differs from the primary constructor, so channels and selectedIds must not be
     * swapped.
     */
    constructor(
        channels: List<Any?>,
        excludedIds: Collection<Any?>,
        onClick: Function1<Any?, Unit>,
        selectedIds: List<Any?>
    ) : this(selectedIds, channels, excludedIds, onClick, 6)

    /**
     * Every branch first derives dirty. If the caller's flags leave the scope bits (mask 6) unset,
     * it asks composer.changed(scope) and adds 4 for different or 2 for same. It does the same for
     * index in the 0x30 bits, adding 32 or 16. Example: changed 0 with the same scope and a new
     * index gives dirty 2 or 32, that is 34.
     */
    override operator fun invoke(scope: Any, index: Int, composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val itemScope = scope as LazyItemScope
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(itemScope)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // The mask 0x93 keeps the force bit 1, scope bit 2, index bit 16 and bit 128. The
                // group is skipped only when these read exactly 146 and composer.skipping is true,
                // which needs bit 128 from the caller. Example: changed 0 with nothing changed
                // gives dirty 18, which does not match, so the body runs.
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // items[index] must be a ChatListItem. The outer replace group spans the whole
                    // item, including the emitted node.
                    val item = items[index] as ChatListItem
                    composer.startReplaceGroup(-396962613)
                    composer.startReplaceGroup(1788311249)
                    var modifier: Modifier = Modifier
                    // Only header message items get a position callback; other items keep the
                    // plain Modifier. The surrounding group keeps the slot layout the same whether
                    // or not this inner group exists.
                    if (item is ChatListMessageItem && item.kind == ChatListItemKind.HEADER) {
                        composer.startReplaceGroup(1788314761)
                        val shapes = aux0 as DefaultShapes
                        val invalid = composer.changedInstance(shapes)
                        var onPositioned = composer.rememberedValue()
                        // The ClipShape is rebuilt only when the shapes instance changes or
                        // nothing is remembered yet. Otherwise the cached one is reused, so the
                        // onGloballyPositioned modifier stays equal across recompositions.
                        if (invalid || onPositioned === Composer.Empty) {
                            onPositioned = ClipShape(shapes, 7)
                            composer.updateRememberedValue(onPositioned)
                        }
                        composer.endReplaceGroup()
                        modifier = modifier.onGloballyPositioned(onPositioned as (LayoutCoordinates) -> Unit)
                    }
                    composer.endReplaceGroup()
                    // contentChanged keeps only the scope bits for the content lambda, whose first
                    // parameter is the scope. The modifier lambda instead gets dirty and 0x7e, the
                    // scope and index bits, which matches its leading scope and index parameters.
                    val contentChanged = dirty and 0xe
                    val itemModifier = modifier.then(
                        (aux1 as Function5<LazyItemScope, Int, ChatListItem, Composer, Int, Modifier>)
                            .invoke(itemScope, index, item, composer, dirty and 0x7e)
                    )
                    // Box layout node with top-start alignment, emitted directly
                    val measurePolicy = maybeCachedBoxMeasurePolicy(Alignment.TopStart, false)
                    val compositeKeyHash = composer.compoundKeyHash
                    val localMap = composer.currentCompositionLocalMap
                    // materializeModifier resolves composed modifiers against this composer. The
                    // key hash and composition locals are read before the node starts, so they
                    // describe this position.
                    val materialized = composer.materializeModifier(itemModifier)
                    val factory = ComposeUiNode.Constructor
                    // Node emission follows a fixed order: startReusableNode, then create on
                    // insert or reuse the existing node, then the four updater sets, then the
                    // child content, then endNode. Whatever the content lambda emits becomes a
                    // child of this box only because it runs before endNode.
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Updater.set writes to the node only when the value differs from the one last
                    // stored, so an unchanged policy, locals, hash or modifier is not reapplied on
                    // recomposition.
                    val updater = Updater<ComposeUiNode>(composer)
                    updater.set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    updater.set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    updater.set(compositeKeyHash, ComposeUiNode.SetCompositeKeyHash)
                    updater.set(materialized, ComposeUiNode.SetModifier)
                    (aux2 as Function4<LazyItemScope, ChatListItem, Composer, Int, Unit>)
                        .invoke(itemScope, item, composer, contentChanged)
                    composer.endNode()
                    // Closes the outer group after endNode, so the node lies inside it.
                    composer.endReplaceGroup()
                }
            }
            1 -> {
                val itemScope = scope as LazyItemScope
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(itemScope)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // items holds Attachment values for this kind.
                    val attachment = items[index] as Attachment
                    composer.startReplaceGroup(2073715785)
                    // Reading State.value during composition subscribes this item, so a new
                    // AttachmentUiState recomposes it.
                    val uiState = (aux2 as State<AttachmentUiState>).value
                    composer.startReplaceGroup(621088083)
                    // Four callbacks are remembered, each in its own group. The first three are
                    // keyed only on the view model instance. The fourth is also keyed on onAction,
                    // so a new onAction alone rebuilds only c3.
                    val vm = aux0 as AttachmentViewModel
                    val invalid0 = composer.changedInstance(vm)
                    var c0 = composer.rememberedValue()
                    if (invalid0 || c0 === Composer.Empty) {
                        c0 = AttachmentCallbackAdapter(vm, 0)
                        composer.updateRememberedValue(c0)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(621092049)
                    val invalid1 = composer.changedInstance(vm)
                    var c1 = composer.rememberedValue()
                    if (invalid1 || c1 === Composer.Empty) {
                        c1 = AttachmentCallbackAdapter(vm, 1)
                        composer.updateRememberedValue(c1)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(621095938)
                    val invalid2 = composer.changedInstance(vm)
                    var c2 = composer.rememberedValue()
                    if (invalid2 || c2 === Composer.Empty) {
                        c2 = AttachmentBiCallback(vm, 14)
                        composer.updateRememberedValue(c2)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(621100483)
                    val vmChanged = composer.changedInstance(vm)
                    val onAction = aux1 as Function1<Any?, Unit>
                    val invalid3 = vmChanged or composer.changed(onAction)
                    var c3 = composer.rememberedValue()
                    if (invalid3 || c3 === Composer.Empty) {
                        c3 = ForwardingCallback(7, vm, onAction)
                        composer.updateRememberedValue(c3)
                    }
                    composer.endReplaceGroup()
                    // Passing 0 as the changed flags leaves every argument's stability unknown, so
                    // AttachmentPreviewContent compares its arguments itself.
                    AttachmentPreviewContent(
                        null, attachment, uiState,
                        c0 as Function1<Any?, Unit>,
                        c1 as Function1<Any?, Unit>,
                        c2 as Function2<Any?, Any?, Unit>,
                        c3 as Function1<Any?, Unit>,
                        composer, 0
                    )
                    composer.endReplaceGroup()
                }
            }
            2 -> {
                val gridScope = scope as LazyGridItemScope
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(gridScope)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // The composer decides whether the body runs, using shouldExecute with whether the
                // masked bits differ from 146 and with the force bit dirty and 1. When it
                // declines, the group is skipped.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    val image = items[index] as ImagineImage
                    composer.startReplaceGroup(889424739)
                    val file = image.file
                    val transform = ImagePainter.DefaultTransform
                    val contentScale = ContentScale.Crop
                    // The painter is built from the image's file with a crop scale and the Context
                    // read from LocalContext, so this item depends on the current Context.
                    val painter = ImagePainterFactory.create(
                        file,
                        ImageRequestContext.of(composer.consume(LocalContext) as Context),
                        transform,
                        contentScale,
                        composer, 0
                    )
                    val icon = PainterIcon(painter, image.name)
                    // The cell width in dp is a Float, and the integer subtraction happens before
                    // the conversion. Example: a 412 dp wide screen gives (412 - 32 - 12) / 4 =
                    // 92.0.
                    val configuration = aux0 as Configuration
                    // four columns, minus the horizontal padding and spacing
                    val size = (configuration.screenWidthDp - 32 - 12).toFloat() / 4
                    val style = CardStyle.BUTTON_CHECK
                    val checked = image.isChecked
                    composer.startReplaceGroup(-525477662)
                    val onClick = aux1 as Function1<Int, Unit>
                    val clickChanged = composer.changed(onClick)
                    // indexFlags remaps the index bits: 16 (same) becomes 32, 32 (changed) becomes
                    // 16, and 0 (unknown) becomes 48. Only the unknown case is above 32, and it
                    // falls back to composer.changed(index). A 32 in dirty marks the index as
                    // changed directly.
                    val indexFlags = (dirty and 0x70) xor 0x30
                    val invalid0 = clickChanged or
                        (indexFlags > 32 && composer.changed(index) || (dirty and 0x30) == 32)
                    var c0 = composer.rememberedValue()
                    if (invalid0 || c0 === Composer.Empty) {
                        // IntCallbackInvoker captures both index and onClick, which is why the
                        // index is part of its cache key.
                        c0 = IntCallbackInvoker(index, onClick)
                        composer.updateRememberedValue(c0)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-525472264)
                    val viewModel = aux2 as GalleryViewModel
                    // The negated term is the same index test as in invalid0, rewritten by De
                    // Morgan. The toggle is rebuilt when the view model, the image instance or the
                    // index changes.
                    val invalid1 = composer.changedInstance(viewModel) or composer.changedInstance(image) or
                        !((indexFlags <= 32 || !composer.changed(index)) && (dirty and 0x30) != 32)
                    var c1 = composer.rememberedValue()
                    if (invalid1 || c1 === Composer.Empty) {
                        c1 = ImageSelectionToggle(viewModel, image, index)
                        composer.updateRememberedValue(c1)
                    }
                    composer.endReplaceGroup()
                    ActionIconButton(
                        icon, size, style,
                        null, c0 as Function0<Unit>, c1 as Function0<Unit>,
                        checked, composer, 3142
                    )
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val gridScope = scope as LazyGridItemScope
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(gridScope)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // This branch needs items to be an ArrayList; any other List type fails the
                    // cast before indexing.
                    val list = items as ArrayList<Attachment>
                    val attachment = list[index]
                    composer.startReplaceGroup(1783446028)
                    // The photo item is a member of the activity passed in aux0. It receives the
                    // message's user and aux2 as its preview handler. The flag ((dirty and 0x7e)
                    // shr 3) and 0xe moves the index bits into the first-parameter slot: index
                    // same (16) becomes 2 and index changed (32) becomes 4, while the scope bits
                    // are shifted away.
                    val message = aux1 as Message
                    val user = message.user
                    val uiState = aux2 as AttachmentPreviewHandler
                    (aux0 as MediaGalleryPreviewActivity).MediaGalleryPhotoItem(
                        index, attachment, user, uiState, composer, ((dirty and 0x7e) shr 3) and 0xe
                    )
                    composer.endReplaceGroup()
                }
            }
            4 -> {
                val itemScope = scope as LazyItemScope
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(itemScope)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    val option = items[index] as Option
                    composer.startReplaceGroup(-2082853086)
                    val poll = aux0 as Poll
                    // voteCount falls back to 0 when the option has no entry in
                    // voteCountsByOption. totalVotes sums every option's count, so with counts {a:
                    // 3, b: 1}, option a shows 3 of 4.
                    val votesByOption = poll.voteCountsByOption
                    val voteCount = votesByOption[option.id] ?: 0
                    val ownVotes = poll.ownVotes
                    // hasVoted and count both scan the user's own votes for this option. count is
                    // the number of such votes, and hasVoted is true exactly when count is above
                    // 0.
                    val hasVoted = ownVotes.any { it.optionId == option.id }
                    // Voters come from all of the poll's votes for this option, dropping votes
                    // whose user is null.
                    val voters = poll.votes.filter { it.optionId == option.id }.mapNotNull { it.user }
                    var totalVotes = 0
                    for (v in votesByOption.values) totalVotes += v
                    val count = poll.ownVotes.count { it.optionId == option.id }
                    composer.startReplaceGroup(-1868286306)
                    val onSelect = aux1 as Function1<Option, Unit>
                    // The select callback is keyed on onSelect and option. The vote callback is
                    // also keyed on poll, because PollVoteCallback captures the poll while this
                    // DispatchFunction does not.
                    val invalid0 = composer.changed(onSelect) or composer.changed(option)
                    var c0 = composer.rememberedValue()
                    if (invalid0 || c0 === Composer.Empty) {
                        c0 = DispatchFunction(11, onSelect, option)
                        composer.updateRememberedValue(c0)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-1868284178)
                    val pollOrOptionChanged = composer.changed(poll) or composer.changed(option)
                    val onVote = aux2 as Function1<Option, Unit>
                    val invalid1 = pollOrOptionChanged or composer.changed(onVote)
                    var c1 = composer.rememberedValue()
                    if (invalid1 || c1 === Composer.Empty) {
                        c1 = PollVoteCallback(poll, onVote, option, 0)
                        composer.updateRememberedValue(c1)
                    }
                    composer.endReplaceGroup()
                    // Changed flags of 0 leave the stability checks to PollOptionRow.
                    PollOptionRow(
                        null, poll, option, voteCount, totalVotes,
                        voters, count, hasVoted, c0 as Function0<Unit>, c1 as Function0<Unit>,
                        composer, 0
                    )
                    composer.endReplaceGroup()
                }
            }
            5 -> {
                val itemScope = scope as LazyItemScope
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(itemScope)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                if ((dirty and 0x93) == 146 && composer.skipping) {
                    composer.skipToGroupEnd()
                } else {
                    // indexChanged holds both scope and index bits. The later shr 3 and 0xe keeps
                    // only the index bits for PollOptionItem, whose first parameter is the index.
                    // Example: dirty 18 becomes 2.
                    val indexChanged = dirty and 0x7e
                    val option = items[index] as Option
                    composer.startReplaceGroup(-541414100)
                    val poll = aux0 as Poll
                    val votesByOption = poll.voteCountsByOption
                    val voteCount = votesByOption[option.id] ?: 0
                    val ownVotes = poll.ownVotes
                    val hasVoted = ownVotes.any { it.optionId == option.id }
                    // The counting matches kind 4, but without voters or a total. Both actions are
                    // PollVoteAction values rather than plain functions.
                    val count = poll.ownVotes.count { it.optionId == option.id }
                    composer.startReplaceGroup(-2095662293)
                    val selectAction = aux1 as PollVoteAction
                    val invalid0 = composer.changed(selectAction) or composer.changed(option)
                    var c0 = composer.rememberedValue()
                    if (invalid0 || c0 === Composer.Empty) {
                        c0 = DispatchFunction(14, selectAction, option)
                        composer.updateRememberedValue(c0)
                    }
                    composer.endReplaceGroup()
                    composer.startReplaceGroup(-2095660301)
                    val pollOrOptionChanged = composer.changed(poll) or composer.changed(option)
                    val voteAction = aux2 as PollVoteAction
                    val invalid1 = pollOrOptionChanged or composer.changed(voteAction)
                    var c1 = composer.rememberedValue()
                    if (invalid1 || c1 === Composer.Empty) {
                        c1 = PollVoteCallback(poll, voteAction, option, 1)
                        composer.updateRememberedValue(c1)
                    }
                    composer.endReplaceGroup()
                    PollOptionItem(
                        index, poll, option, voteCount,
                        count, hasVoted, c0 as Function0<Unit>, c1 as Function0<Unit>,
                        composer, (indexChanged shr 3) and 0xe
                    )
                    composer.endReplaceGroup()
                }
            }
            else -> {
                val itemScope = scope as LazyItemScope
                var dirty = changed
                if ((changed and 6) == 0) {
                    dirty = changed or (if (composer.changed(itemScope)) 4 else 2)
                }
                if ((changed and 0x30) == 0) {
                    dirty = dirty or (if (composer.changed(index)) 32 else 16)
                }
                // This uses the same shouldExecute gate as kind 2.
                if (composer.shouldExecute((dirty and 0x93) != 146, dirty and 1)) {
                    // This branch indexes aux0, the channels list, rather than items. Here items
                    // holds the selected ids, so index must be within the range of channels.
                    val list = aux0 as List<ChatChannel>
                    val item = list[index]
                    composer.startReplaceGroup(-1162452310)
                    val onClick = aux2 as Function1<Any?, Unit>
                    // Channel rows show the name, a string resource as the description and a
                    // ChatTitle built from the label.
                    if (item is Channel2) {
                        composer.startReplaceGroup(-1162414305)
                        val name = item.name
                        val description = StringResources.get(composer, 2132017648)
                        val title = ChatTitle(item.label)
                        // the lookup result is not used; channel rows are never shown as selected
                        (aux1 as Collection<Any?>).contains(item.id)
                        // enabled and its negation are passed as separate SelectableItem
                        // arguments.
                        val enabled = item.enabled
                        val disabled = !enabled
                        composer.startReplaceGroup(-1422959616)
                        // The click callback is keyed on both the item and onClick, so a new item
                        // object at the same index rebuilds it.
                        val invalid = composer.changed(item) or composer.changed(onClick)
                        var c0 = composer.rememberedValue()
                        if (invalid || c0 === Composer.Empty) {
                            c0 = DispatchFunction(15, item, onClick)
                            composer.updateRememberedValue(c0)
                        }
                        composer.endReplaceGroup()
                        ComposeScreens.SelectableItem(
                            null, name, description, title,
                            false, disabled, enabled, c0 as Function0<Unit>,
                            composer, 0, 1
                        )
                        composer.endReplaceGroup()
                    } else {
                        // An item that is neither Channel2 nor Mate opens and closes an empty
                        // group, then throws NoWhenBranchMatchedException, which leaves invoke.
                        if (item !is Mate) {
                            composer.startReplaceGroup(-1422971783)
                            composer.endReplaceGroup()
                            throw NoWhenBranchMatchedException()
                        }
                        composer.startReplaceGroup(-1161909656)
                        val profile = item.schoolMate
                        val name = profile.name
                        // A Mate row is selected when items, the selectedIds list, contains the
                        // profile's id. contains uses equality, so the id values must be of a
                        // matching type to compare equal.
                        val selected = items.contains(profile.id)
                        val enabled = item.enabled
                        val disabled = !enabled
                        composer.startReplaceGroup(-1422943616)
                        val invalid = composer.changed(item) or composer.changed(onClick)
                        var c0 = composer.rememberedValue()
                        if (invalid || c0 === Composer.Empty) {
                            c0 = DispatchFunction(16, item, onClick)
                            composer.updateRememberedValue(c0)
                        }
                        composer.endReplaceGroup()
                        val action = profile.action
                        ComposeScreens.SelectableItem(
                            null, name, profile.image, action,
                            selected, disabled, enabled, c0 as Function0<Unit>,
                            composer, 0, 1
                        )
                        composer.endReplaceGroup()
                    }
                    // Closes the group opened before the type split, for both row types.
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
