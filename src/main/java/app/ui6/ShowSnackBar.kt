/*
 * GroupChatBase subtype holding a single snack bar type value.
 */
package app.ui6

data class ShowSnackBar(val snackBar: SnackBarType) : GroupChatBase()
