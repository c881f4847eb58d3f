package dbutil

import android.database.Cursor

/** Index of the named column in this cursor (Room's getColumnIndexOrThrow: throws when the column is missing). */
fun Cursor.columnIndexOf(name: String): Int = androidx.room.util.getColumnIndexOrThrow(this, name)
