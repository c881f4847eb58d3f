/*
 * Reads and writes stored user profiles through Room. insert and deleteUserData each run one write
 * in a transaction. profileFlowById returns a Flow that re-queries the profile table whenever Room
 * reports that table changed, and readProfile turns the row into a ProfileEntity.
 */
package app.database2

import android.database.Cursor
import androidx.room.CoroutinesRoom
import androidx.room.RoomDatabase
import androidx.room.RoomSQLiteQuery
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import app.database.StatementSql
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow

class ProfileStore(
  val database: RoomDatabase,
) {
  val profileDao = ProfileDao(database, this)

  /**
   * deleteUserData acquires a statement from this on each call and must release it, which its
   * outer finally guarantees.
   */
  val tableAdapter = StatementSql(database, 7)

  /** Stores [entity], replacing the row of the same masterUserId. */
  suspend fun insert(entity: ProfileEntity) {
    // endTransaction commits only if setTransactionSuccessful was reached, so an exception from
    // the DAO rolls the insert back.
    CoroutinesRoom.execute(database, true, Callable {
      database.beginTransaction()
      try {
        profileDao.insert(entity)
        database.setTransactionSuccessful()
      } finally {
        database.endTransaction()
      }
    })
  }

  /** Removes the stored profile of [masterUserId] (account deleted). */
  suspend fun deleteUserData(masterUserId: String) {
    CoroutinesRoom.execute(database, true, Callable {
      // The statement is acquired before the transaction opens and released in the outer finally,
      // so it returns to tableAdapter even when the delete throws.
      val statement = tableAdapter.acquire()
      statement.bindString(1, masterUserId)
      try {
        database.beginTransaction()
        try {
          statement.executeUpdateDelete()
          database.setTransactionSuccessful()
        } finally {
          database.endTransaction()
        }
      } finally {
        tableAdapter.release(statement)
      }
    })
  }

  /** The stored profile of [masterUserId] (null when there is none), again on every table change. */
  fun profileFlowById(masterUserId: String): Flow<ProfileEntity?> {
    // The query is built and bound once per call, then reused each time the flow re-runs it. 1 is
    // the number of bind arguments.
    val statement = RoomSQLiteQuery.acquire("SELECT * FROM profile WHERE masterUserId = ?", 1)
    statement.bindString(1, masterUserId)
    // Listing profile makes Room rerun the Callable after each invalidation of that table. false
    // means the read is not wrapped in a transaction.
    return CoroutinesRoom.createFlow(database, false, arrayOf("profile"), Callable {
      // use closes the cursor after each run. Only the first matching row is read, and an empty
      // result emits null.
      query(database, statement, false, null).use { cursor ->
        if (cursor.moveToFirst()) readProfile(cursor) else null
      }
    })
  }

  private fun readProfile(cursor: Cursor): ProfileEntity {
    // Looks each column up by name, throwing if it is absent, and keeps SQL NULL as Kotlin null.
    fun text(name: String): String? = getColumnIndexOrThrow(cursor, name).let { if (cursor.isNull(it)) null else cursor.getString(it) }
    fun number(name: String): Int? = getColumnIndexOrThrow(cursor, name).let { if (cursor.isNull(it)) null else cursor.getInt(it) }
    // A null masterUserId makes !! throw. isStudent reads 0 as false and any other number as true,
    // so 2 gives true. Privacy.valueOf throws on an unknown name.
    return ProfileEntity(
      masterUserId = text("masterUserId")!!,
      username = text("username"),
      nickname = text("nickname"),
      avatarURL = text("avatarURL"),
      backgroundURL = text("backgroundURL"),
      phoneNumber = text("phoneNumber"),
      email = text("email"),
      utcOffset = number("utcOffset"),
      birthdate = text("birthdate"),
      pronouns = text("pronouns")?.let { toPronouns(this, it) },
      privacy = text("privacy")?.let { Privacy.valueOf(it) },
      schoolName = text("schoolName"),
      schoolMates = number("schoolMates"),
      isStudent = number("isStudent")?.let { it != 0 },
      userType = text("userType")?.let { toUserType(this, it) },
      dorreRel = number("dorreRel"),
      country = text("country"),
      streamUserId = text("streamUserId"),
      streamToken = text("streamToken"),
      referralURL = text("referralURL"),
      referralCode = text("referralCode"),
      preferredLanguage = text("preferredLanguage"),
      onboardingIntentId = text("onboardingIntentId"),
      selfDescription = text("selfDescription"),
    )
  }

  /**
   * Both converters accept only the exact constant spellings, so a stored "guest" throws
   * IllegalArgumentException and the whole read fails.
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
