/*
 * Holds every argument of one ItemAction.card call and replays that call when invoked with a
 * Composer, so the card can be recomposed as a plain (Composer, Int) function.
 */
package app.ui.snackbar

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.work.model.ItemAction
import n0.C

class ForwardingLambda(
    val modifier: Modifier,
    val shape: Shape,
    val colors: ComposeColors,
    val elevation: EmptyMarker,
    val border: C,
    val content: ComposableLambda,
    val changed: Int,
    val defaults: Int,
) : Function2<Composer, Int, Unit> {
    override fun invoke(composer: Composer, changed: Int) {
        // The Int passed in at call time is shadowed and not used. The stored changed value gets
        // bit 0 forced on before updateChangedFlags, so a stored 4 becomes 5.
        val changed = updateChangedFlags(this.changed or 1)

        ItemAction.card(modifier, shape, colors, elevation, border, content, composer, changed, defaults)
    }
}
