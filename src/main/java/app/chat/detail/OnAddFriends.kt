/*
 * ActionEvent2 data class carrying only a source string, compared by value.
 */
package app.chat.detail

data class OnAddFriends(val source: String) : ActionEvent2()
