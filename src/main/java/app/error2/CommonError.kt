/*
 * ChatUtils subtype that wraps a NamedValue as a common error.
 */
package app.error2

import app.ai.tools.NamedValue
import app.chat.util.ChatUtils

data class CommonError(val error: NamedValue): ChatUtils()
