/*
 * Same shape as AIMessage: one message string handed to NamedItem.
 */
package app.solvilia

data class UserMessage(val message: String): NamedItem(message)
