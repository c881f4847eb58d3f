/*
 * Progress snapshot for a failed state, holding its error as a NamedValue.
 */
package app.auth.error

import app.ai.tools.NamedValue

data class Failed(
    val error: NamedValue,
) : ProgressSnapshot()
