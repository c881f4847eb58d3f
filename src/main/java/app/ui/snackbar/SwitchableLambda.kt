/*
 * Packs the arguments of one of three composable calls into untyped slots, with option recording
 * which call to make. Each public constructor fixes option and decides which value goes into which
 * slot, often under a field name unrelated to the value. invoke casts the slots back and
 * dispatches to ItemAction.clickableCard, QueryResponseSection or MediaUtils.editorPanel, passing
 * the stored flags with bit 0 forced on.
 */
package app.ui.snackbar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.work.model.ItemAction
import channels.QueryResponseSection
import editor.EditorState
import app.chat3.MediaUtils
import options.CardOptions
import options.CardStyle

class SwitchableLambda private constructor(
    val option: Int,
    val modifier: Any?,
    val onClick: Any?,
    val shape: Any?,
    val colors: Any?,
    val elevation: Any?,
    val content: Any?,
    val enabled: Boolean,
    val changed: Int,
) : Function2<Composer, Int, Unit> {
    /**
     * Option 1 puts title, subtitle and icon in onClick, shape and colors, and puts options and
     * style in elevation and content.
     */
    constructor(
        title: String,
        subtitle: String,
        icon: String,
        modifier: Modifier,
        options: CardOptions,
        style: CardStyle,
        enabled: Boolean,
        changed: Int,
    ) : this(1, modifier, title, subtitle, icon, options, style, enabled, changed)

    /**
     * Option 2 puts targetState in modifier, transitionSpec in onClick, animationSpec in shape and
     * the Modifier.Companion in colors. It also puts label in elevation, dismissAction in content
     * and contentAlignment in enabled.
     */
    constructor(
        targetState: EditorState,
        transitionSpec: () -> Unit,
        animationSpec: (Any?) -> Unit,
        modifier: Modifier.Companion,
        contentAlignment: Boolean,
        label: () -> Unit,
        dismissAction: ComposableLambda,
        changed: Int,
    ) : this(2, targetState, transitionSpec, animationSpec, modifier, label, dismissAction, contentAlignment, changed)

    /**
     * Option 0 is the one mapping where every slot holds the value its name suggests.
     */
    constructor(
        onClick: () -> Unit,
        modifier: Modifier,
        enabled: Boolean,
        shape: Shape,
        colors: ComposeColors,
        elevation: EmptyMarker,
        content: ComposableLambda,
        changed: Int,
    ) : this(0, modifier, onClick, shape, colors, elevation, content, enabled, changed)

    /**
     * The casts line up with the constructor mappings above. Because the primary constructor is
     * private, no other slot layout can reach this dispatch.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        val changed = updateChangedFlags(this.changed or 1)
        // Any option other than 0 or 1 falls through to editorPanel, and only the option 2
        // constructor builds such a value.
        when (option) {
            0 -> ItemAction.clickableCard(
                onClick as () -> Unit,
                modifier as Modifier,
                enabled,
                shape as Shape,
                colors as ComposeColors,
                elevation as EmptyMarker,
                content as ComposableLambda,
                composer,
                changed
            )
            1 -> QueryResponseSection(
                onClick as String,
                shape as String,
                colors as String,
                modifier as Modifier,
                elevation as CardOptions,
                content as CardStyle,
                enabled,
                composer,
                changed
            )
            else -> MediaUtils.editorPanel(
                modifier as EditorState,
                onClick as () -> Unit,
                shape as (Any?) -> Unit,
                colors as Modifier.Companion,
                enabled,
                elevation as () -> Unit,
                content as ComposableLambda,
                composer,
                changed
            )
        }
    }
}
