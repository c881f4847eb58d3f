package app.chat.detail

/**
 * ActionEvent2 data class carrying only a source string, compared by value.
 */
data class OnGenerateLink(val source: String) : ActionEvent2()
