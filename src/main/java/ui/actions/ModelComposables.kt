/*
 * Renders a message by wrapping its action content in a container picked by the model's variant,
 * passing the same modifier to both.
 */
package ui.actions

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import chat.message.MathMessage
import chat.message.MessageViewActions

val cache: HashMap<Any?, Any?> = HashMap()

@Composable
fun renderModel(
    modifier: Modifier,
    model: MathMessage,
    actions: MessageViewActions
) {
    MessageContainer(modifier, model.variant) {
        MessageActionsContent(model, modifier, actions)
    }
}
