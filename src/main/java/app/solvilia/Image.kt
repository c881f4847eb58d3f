/*
 * Holds image content and forwards that same string to NamedItem.
 */
package app.solvilia

data class Image(val content: String) : NamedItem(content)
