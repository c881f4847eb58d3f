/*
 * Renders one of four Compose blocks chosen by kind, casting the untyped fields back to the types
 * each block needs. Kind 0 animates between pages keyed by the index in holder, and it is what
 * ChannelSettingsContent builds for its surface. Kind 1 builds the state for ChatListOptionsPanel
 * from two chat states, a flag, an entry and the index. Kind 2 shows a chip that sends a prompt.
 * Any other kind lays out up to four tiles in a two-column grid. The public primary constructor
 * takes kind directly, while the secondary one fixes it at 1.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.ui.lambda

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.LayoutWeightElement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import app.callbacks.SendPromptAction
import app.channel.ChannelViewModel
import app.chat.ChatOptionsHandler
import app.chat.ChatWithAdsInjectionState
import app.chat.mode.ChatScreenMode
import app.chip.ChipButton
import app.grid.GridTile
import app.imagine.AiImagineActions
import app.imagine.AiImagineViewModel
import app.model.TileItem
import app.prompt.PromptSender
import app.style.TileStyle
import app.theme.Spacing
import app.tiles.SizeCallback
import app.tiles.TileActions
import chat.AiModelWorkerState
import chat.ChatListSearchState
import chat.panel.ChatListOptionsPanel

// Several content blocks share this class; [kind] selects the one to render
class IcebreakerContent(
    val holder: Any?,
    val primary: Any?,
    val secondary: Any?,
    val timestamp: Any?,
    val scope: Any?,
    val state: Any?,
    val kind: Int,
) : @Composable () -> Unit {

    /**
     * Kind 1 constructor. holder is the list entry index, timestamp is the entry passed into the
     * panel state, and state is the flag that can disable the mute button. primary and secondary
     * are both chat states and feed different parts of the panel state.
     */
    constructor(
        primary: ChatWithAdsInjectionState,
        secondary: ChatWithAdsInjectionState,
        timestamp: Long?,
        scope: ChatOptionsHandler,
        state: MutableState<Boolean>,
        holder: MutableIntState,
    ) : this(holder, primary, secondary, timestamp, scope, state, 1)

    @Composable
    override fun invoke() {
        when (kind) {
            // In ChannelSettingsContent's call, holder is the selected tab, primary the entries
            // and secondary the view model. timestamp is its dismiss function, and scope and state
            // are its option and close functions. The animation runs whenever the tab index
            // changes.
            0 -> {
                // Animates between pages keyed by the selected index
                AnimatedContent(
                    targetState = (holder as MutableIntState).intValue,
                    label = "",
                    content = AnimatedPageContent(
                        primary as ArrayList<*>,
                        secondary as ChannelViewModel,
                        timestamp as () -> Unit,
                        scope as (Any?) -> Unit,
                        state as (Any?) -> Unit,
                        0,
                    ),
                )
            }
            1 -> {
                // ChatListOptionsPanel call site
                val weightModifier = Modifier.then(LayoutWeightElement(1f, true))
                // primary supplies the mode and the red-dot flag, while secondary supplies the
                // tooltips, the search state and the isLannoTor flag.
                val vs = primary as ChatWithAdsInjectionState
                val showRedDot = vs.showRedDotInPersonalityProfile
                // The mute button is enabled only when the flag in state is false and the mode is
                // Regular. For example, false with Regular gives true, and true with any mode
                // gives false.
                val isEnabled = !(state as MutableState<Boolean>).value && vs.mode == ChatScreenMode.Regular
                val settingsState = secondary as ChatWithAdsInjectionState
                // Takes the first tooltip whose id is icebreakers, or null when none matches.
                val firstHighlight = settingsState.tooltips.firstOrNull { it.id == "icebreakers" }

                // The search state's entry comes from the holder index, and the panel state's own
                // entry comes from timestamp, which may be null.
                ChatListOptionsPanel(
                    modifier = weightModifier,
                    state = AiModelWorkerState(
                        isEnabled = settingsState.isLannoTor,
                        listState = ChatListSearchState(
                            query = settingsState.searchState.query,
                            entry = (holder as MutableIntState).intValue,
                            contentState = settingsState.searchState.searchResults,
                        ),
                        entry = timestamp as Long?,
                        isEnableMuteButton = isEnabled,
                        tooltip = firstHighlight,
                        showTooltip = showRedDot,
                        chatListIndeterminate = 0x3,
                    ),
                    onAction = scope as ChatOptionsHandler,
                )
            }
            2 -> {
                // Chip button with click handler
                val composerState = scope as MutableState<String>
                // Non-empty composer text decides whether the chip is visible, and the flag in
                // state decides whether it is enabled.
                val enabled = composerState.value.isNotEmpty()
                // The label switches between two string resources on the view model's
                // isChristmasMode flag.
                val label = if ((holder as AiImagineViewModel).isChristmasMode) {
                    stringResource(2132017681)
                } else {
                    stringResource(2132017680)
                }
                val visible = (state as MutableState<Boolean>).value
                val actions = primary as AiImagineActions
                val sender = secondary as PromptSender
                val prompt = timestamp as String
                ChipButton(
                    isVisible = enabled,
                    label = label,
                    enabled = visible,
                    onClick = remember(actions, sender, prompt) {
                        // Remembered per actions, sender and prompt. The composer state is
                        // captured too but is not a key, so a new state object alone does not
                        // rebuild the callback.
                        SendPromptAction(9, actions, sender, prompt, composerState)
                    },
                )
            }
            else -> {
                // Tiles in rows of two; the second row only when there are at least four tiles
                val density = primary as Density
                val itemWidth = secondary as MutableState<Dp>
                // Every tile shares this one modifier. It requires holder to be a BoxScope, fills
                // the enclosing box, and reports size changes through SizeCallback with the
                // density and itemWidth. Each tile also receives itemWidth.value.
                val itemModifier = with(holder as BoxScope) { Modifier.matchParentSize() }
                    .onSizeChanged(remember(density) { SizeCallback(density, itemWidth, 8) })
                val tiles = timestamp as List<TileItem>
                val style = scope as TileStyle
                val actions = state as TileActions
                Column {
                    // Spacing frames the grid: 8 above, 8 between rows and 16 below.
                    Spacer(Modifier.height(Spacing.X8.size))
                    Row(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.X16.size),
                        horizontalArrangement = Arrangement.spacedBy(Spacing.X8.size),
                    ) {
                        // tiles[0] requires a non-empty list; an empty one throws
                        // IndexOutOfBoundsException here.
                        GridTile(itemModifier, itemWidth.value, tiles[0], style, actions)
                        // The second slot is optional, so a single tile gives a one-tile row.
                        val second = tiles.getOrNull(1)
                        if (second != null) {
                            GridTile(itemModifier, itemWidth.value, second, style, actions)
                        }
                    }
                    // The second row needs at least four tiles. With two or three only the first
                    // row shows, so with three tiles the one at index 2 is not drawn. With five or
                    // more, only the first four appear.
                    if (tiles.size >= 4) {
                        Spacer(Modifier.height(Spacing.X8.size))
                        Row(
                            modifier = Modifier.fillMaxWidth().padding(horizontal = Spacing.X16.size),
                            horizontalArrangement = Arrangement.spacedBy(Spacing.X8.size),
                        ) {
                            GridTile(itemModifier, itemWidth.value, tiles[2], style, actions)
                            GridTile(itemModifier, itemWidth.value, tiles[3], style, actions)
                        }
                    }
                    Spacer(Modifier.height(Spacing.X16.size))
                }
            }
        }
    }
}
