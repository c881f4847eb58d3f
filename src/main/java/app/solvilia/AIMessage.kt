/*
 * Wraps one message string and passes it to the NamedItem constructor.
 */
package app.solvilia

data class AIMessage(val message: String) : NamedItem(message)
