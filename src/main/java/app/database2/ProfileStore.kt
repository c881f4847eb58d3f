package app.database2

import androidx.room.RoomDatabase as AppDatabase
import app.database.StatementSql

/**
 * Store that hands itself to its DAO and owns a statement adapter; both are built once during
 * construction.
 */
class ProfileStore(
  val database: AppDatabase,
) {
  /**
   * Passes this before construction finishes, so the DAO must not read tableAdapter in its own
   * constructor.
   */
  val profileDao = ProfileDao(database, this)

  val tableAdapter = StatementSql(database, 7)

  /**
   * Converters throw IllegalArgumentException on any unlisted string; matching is exact and
   * case-sensitive.
   */
  companion object {
    // Maps a stored column value back to its enum constant.
    @JvmStatic
    fun toUserType(store: ProfileStore, value: String): UserType =
      when (value) {
        "FULL_USER" -> UserType.FULL_USER
        "GUEST" -> UserType.GUEST
        "GUEST_PLUS" -> UserType.GUEST_PLUS
        "VIP" -> UserType.VIP
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
      }

    // Maps a stored column value back to its enum constant.
    @JvmStatic
    fun toPronouns(store: ProfileStore, value: String): Pronouns =
      when (value) {
        "HE_HIM" -> Pronouns.HE_HIM
        "SHE_HER" -> Pronouns.SHE_HER
        "THEY_THEM" -> Pronouns.THEY_THEM
        "OTHER" -> Pronouns.OTHER
        else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + value)
      }
  }

}
