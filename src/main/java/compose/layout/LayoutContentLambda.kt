/*
 * A two-argument lambda that, when invoked with a composer and flags, calls DateField.Box again
 * with its captured arguments, first OR-ing 1 into the stored flags and passing them through
 * ChangedFlags.update.
 */
package compose.layout

import kotlin.jvm.internal.Lambda
import lambdas.ComposableLambda
import runtime.ChangedFlags
import runtime.Composer
import app.display.AlignmentType
import app.display.Modifier2

class LayoutContentLambda(
    val rowArrangement: Modifier2,
    val verticalAlignment: AlignmentType,
    val wrapContent: Boolean,
    val content: ComposableLambda,
    val flags: Int,
    val extraFlags: Int,
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {

    override fun invoke(composer: Composer, changed: Int) {
        DateField.Box(rowArrangement, verticalAlignment, wrapContent, content, composer, ChangedFlags.update(flags or 1), extraFlags)
    }
}
