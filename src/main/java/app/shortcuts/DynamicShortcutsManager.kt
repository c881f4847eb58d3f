/*
 * Publishes one launcher shortcut per personality and hands the whole set to the system in a
 * single call.
 */
package app.shortcuts

import android.content.Context
import android.content.Intent
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import app.continuation.Shortcut

/**
 * Publishes the given personalities as the app's dynamic shortcuts, in order. Each one's id is the
 * personality's id, which NavHostActivity reads back as the shortcut of a shared file; its intent is
 * the app's send-message action for that personality.
 */
class DynamicShortcutsManager(private val context: Context) {
    fun updateShortcuts(personalities: List<Shortcut>) {
        // Each intent is limited to this app's package and carries the personality id as the
        // personality_id extra.
        val shortcuts = personalities.map { personality ->
            val intent = Intent("co.landero.luzia.send_message")
                .setPackage(context.packageName)
                .putExtra("personality_id", personality.id)
            // Marking the shortcut long-lived lets the system keep it for sharing and conversation
            // use.
            ShortcutInfoCompat.Builder(context, personality.id)
                .setShortLabel(personality.name)
                .setLongLived(true)
                .setIntent(intent)
                .build()
        }
        // setDynamicShortcuts replaces the entire dynamic set: personalities missing from the list
        // drop out, and an empty list clears every shortcut.
        ShortcutManagerCompat.setDynamicShortcuts(context, shortcuts)
    }
}
