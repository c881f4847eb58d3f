/*
 * A short-toast helper for the chat detail screen.
 */
package app.chat.detail

import android.content.Context
import android.widget.Toast

/**
 * Shows [message] in a short toast.
 */
fun showToast(context: Context, message: String) {
    Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
}
