/*
 * Wraps a NamedValue error as one kind of FeedbackResult.
 */
package feedback

import app.ai.tools.NamedValue

data class CommonError(val error: NamedValue) : FeedbackResult()
