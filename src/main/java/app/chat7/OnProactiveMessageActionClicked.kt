/*
 * A ViewEvent carrying a star-projected map, so its keys and values read as nullable Any.
 */
package app.chat7

data class OnProactiveMessageActionClicked(
  val parameters: Map<*, *>,
) : ViewEvent()
