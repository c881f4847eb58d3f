/*
 * Declares the abstract Room database that hands out each data-access object through a getter.
 * Callers reach the tables only through these accessors, and LuziaDatabase_Impl supplies the
 * concrete bodies.
 */
package co.landero.fouundation.persistence

import androidx.room.RoomDatabase
import app.drafts.DraftQueries as DraftDao
import app.database.RewardsDao as LevelDao
import app.message.MessageDao
import app.database.query.PersonalityDao
import app.database2.ProfileStore as ProfileDao
import app.database.RewardsDao as RewardDao
import app.personality.ToolDao
import app.database4.LannoTorDao

/**
 * Every accessor is abstract here, so a subclass must implement all eight getters before the
 * database can be built.
 */
internal abstract class LuziaDatabase : RoomDatabase() {
  abstract fun getMessageDao(): MessageDao

  abstract fun getProfileDao(): ProfileDao

  abstract fun getRewardDao(): RewardDao

  abstract fun getDraftDao(): DraftDao

  abstract fun getPersonalityDao(): PersonalityDao

  abstract fun getLevelDao(): LevelDao

  abstract fun getToolDao(): ToolDao

  abstract fun getLannoTorDao(): LannoTorDao
}
