package app.ai.tools

/**
 * The tool a feedback is about; the tool id doubles as the NamedValue string.
 */
data class FeedbackSource(val toolId: String?) : NamedValue(toolId)
