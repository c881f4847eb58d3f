/*
 * Turns one ProfileEntity into the 24 bound parameters of the insert that createQuery hands to
 * Room. bind walks the placeholders in column order and writes strings, whole numbers and enum
 * names through two helpers. Those helpers bind SQL NULL for a null value, so a null never reaches
 * bindString or bindLong.
 */
package app.database2

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Insert adapter of the profile table: a profile with an existing masterUserId replaces the
 * stored row. Enum columns hold the constant's name, which [ProfileStore]'s converters read back.
 */
class ProfileDao(
    database: RoomDatabase,
    val store: ProfileStore,
) : EntityInsertionAdapter<ProfileEntity>(database) {

    /**
     * The column list and the placeholders both number 24 and must stay in the order bind uses. A
     * new column needs a name, a ? and an index.
     */
    override fun createQuery(): String =
        "INSERT OR REPLACE INTO `profile` (`masterUserId`,`username`,`nickname`,`avatarURL`,`backgroundURL`,`phoneNumber`,`email`,`utcOffset`,`birthdate`,`pronouns`,`privacy`,`schoolName`,`schoolMates`,`isStudent`,`userType`,`dorreRel`,`country`,`streamUserId`,`streamToken`,`referralURL`,`referralCode`,`preferredLanguage`,`onboardingIntentId`,`selfDescription`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    public override fun bind(statement: SupportSQLiteStatement, entity: ProfileEntity) {
        // masterUserId is bound directly, so it is the one field with no NULL path.
        statement.bindString(1, entity.masterUserId)
        val texts = listOf(
            entity.username, entity.nickname, entity.avatarURL, entity.backgroundURL,
            entity.phoneNumber, entity.email,
        )
        // The index is 2 plus the list position: username goes to 2, and email, at position 5,
        // goes to 7.
        texts.forEachIndexed { i, value -> bindText(statement, 2 + i, value) }
        bindNumber(statement, 8, entity.utcOffset?.toLong())
        bindText(statement, 9, entity.birthdate)
        bindText(statement, 10, entity.pronouns?.name)
        bindText(statement, 11, entity.privacy?.name)
        bindText(statement, 12, entity.schoolName)
        bindNumber(statement, 13, entity.schoolMates?.toLong())
        // true becomes 1, false becomes 0 and null becomes NULL.
        bindNumber(statement, 14, entity.isStudent?.let { if (it) 1L else 0L })
        bindText(statement, 15, entity.userType?.name)
        bindNumber(statement, 16, entity.dorreRel?.toLong())
        val tail = listOf(
            entity.country, entity.streamUserId, entity.streamToken, entity.referralURL,
            entity.referralCode, entity.preferredLanguage, entity.onboardingIntentId,
            entity.selfDescription,
        )
        // Continues after dorreRel at 16: country goes to 17, and selfDescription, at position 7,
        // goes to 24, the last placeholder.
        tail.forEachIndexed { i, value -> bindText(statement, 17 + i, value) }
    }

    private fun bindText(statement: SupportSQLiteStatement, index: Int, value: String?) {
        if (value == null) statement.bindNull(index) else statement.bindString(index, value)
    }

    private fun bindNumber(statement: SupportSQLiteStatement, index: Int, value: Long?) {
        if (value == null) statement.bindNull(index) else statement.bindLong(index, value)
    }
}
