/*
 * Holds the Tool that a click refers to, with data-class value equality.
 */
package app.navigation4

import app.element.Tool

data class OnClick(
    val item: Tool,
)
