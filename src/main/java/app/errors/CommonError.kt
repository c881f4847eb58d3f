/*
 * Error whose message is the label of the wrapped NamedValue.
 */
package app.errors

import app.ai.tools.NamedValue

data class CommonError(
    val error: NamedValue,
) : ActionError(error.label)
