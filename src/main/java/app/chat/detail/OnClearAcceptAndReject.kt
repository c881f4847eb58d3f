package app.chat.detail

/**
 * ActionEvent2 data class wrapping a single YearKey value, compared by value.
 */
data class OnClearAcceptAndReject(val request: YearKey) : ActionEvent2()
