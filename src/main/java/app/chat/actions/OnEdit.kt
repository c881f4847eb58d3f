/*
 * Carries the new text that ChatViewModel passes to handleEdit for the edited model.
 */
package app.chat.actions

data class OnEdit(val text: String) : ChatAction()
