/*
 * A ViewEvent holding a LinkedHashMap, which iterates its entries in insertion order.
 */
package app.chat7

data class OnProactiveMessageImpression(
  val parameters: LinkedHashMap<*, *>,
) : ViewEvent()
