/*
 * Carries a NamedValue as a ChatError subtype, adding no behavior of its own.
 */
package app.solvilia

import app.ai.tools.NamedValue
import app.chat.ui7.ChatError

data class CommonError(val error: NamedValue) : ChatError()
