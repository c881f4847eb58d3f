package app.chat.detail

/**
 * ActionEvent2 data class carrying one channel id string, compared by value.
 */
data class OnCreate(val channelId: String) : ActionEvent2()
