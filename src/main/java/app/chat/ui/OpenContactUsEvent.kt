/*
 * Carries a generated contact report file and the user's message to the screen, so the screen can
 * open contact us with both.
 */
package app.chat.ui

import java.io.File

data class OpenContactUsEvent(val file: File, val message: String) : AppAction() {
    override fun toString(): String = "OpenContactUs(file=$file, message=$message)"
}
