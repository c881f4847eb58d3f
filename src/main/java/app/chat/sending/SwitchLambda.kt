/*
 * Three-argument function whose behavior is chosen by kind. Kinds 0 and 1 are layout measure
 * blocks that measure a child wider than the incoming constraints and place it at the origin
 * through PlaceLayoutAction. Kinds 2, 3 and any other value check that the arguments are a
 * message, a poll and an option, vote or poll choice, then return Unit.
 */
package app.chat.sending

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.offset
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.Option
import io.getstream.chat.android.models.Poll
import io.getstream.chat.android.models.Vote
import polls.PollChoice

class SwitchLambda(private val kind: Int) : (Any?, Any?, Any?) -> Any {

    override fun invoke(first: Any?, second: Any?, third: Any?): Any = when (kind) {
            0x0 -> {
                val scope = first as MeasureScope
                val measurable = second as Measurable
                val constraints = third as Constraints
                // Widens the constraints by 16dp on each side so the child can ignore the parent's horizontal padding
                val placeable = measurable.measure(constraints.offset(horizontal = with(scope) { 16.dp.roundToPx() } * 2))
                // The reported size may exceed the parent's constraints; Compose then clamps the
                // size the parent sees and centers the content, so it spills 16dp past each side.
                scope.layout(placeable.width, placeable.height) {
                    PlaceLayoutAction(placeable, 0x0).invoke(this)
                }
            }
            0x1 -> {
                val scope = first as MeasureScope
                val measurable = second as Measurable
                val constraints = third as Constraints
                val placeable = measurable.measure(constraints.offset(horizontal = with(scope) { 16.dp.roundToPx() } * 2))
                scope.layout(placeable.width, placeable.height) {
                    PlaceLayoutAction(placeable, 0x1).invoke(this)
                }
            }
            0x2 -> {
                // A mismatched argument throws ClassCastException; otherwise nothing happens.
                first as Message
                second as Poll
                third as Option
                Unit
            }
            0x3 -> {
                first as Message
                second as Poll
                third as Vote
                Unit
            }
            else -> {
                first as Message
                second as Poll
                third as PollChoice
                Unit
            }
        }
}
