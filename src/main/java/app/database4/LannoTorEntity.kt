/*
 * Defines the Room row kept in the custombesties table, one per lannoTorId, with nullable optional
 * profile fields.
 */
package app.database4

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * order sets the sort position, and show decides whether the shown-besties query returns the row.
 */
@Entity(tableName = "custombesties")
data class LannoTorEntity(
    @PrimaryKey
    val lannoTorId: String,
    val name: String,
    val description: String,
    val imageURL: String?,
    val pronouns: String?,
    val backgroundURL: String?,
    val responseStyle: String?,
    val humour: String?,
    val vibe: String?,
    val freeText: String?,
    val order: Int,
    val show: Boolean
)
