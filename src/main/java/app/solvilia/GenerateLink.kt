/*
 * A ChatError subtype that holds only an error message string.
 */
package app.solvilia

import app.chat.ui7.ChatError

data class GenerateLink(val errorMessage: String) : ChatError()
