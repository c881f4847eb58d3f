/*
 * Implements the database by wiring Room's open helper, invalidation tracker, type-converter
 * registry and automatic migrations, and by creating each data-access object lazily on first
 * request. Room calls createOpenHelper to open the file. That open-helper callback then starts the
 * invalidation tracker through openedWith, so tracking begins only after the file exists. The ten
 * table names appear twice, once for change tracking and once for clearing, and the two lists must
 * name the same tables.
 */
package co.landero.fouundation.persistence

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import androidx.sqlite.db.SupportSQLiteOpenHelper
import app.drafts.DraftQueries as DraftDao
import app.drafts.DraftQueries as DraftDao_Impl
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import app.database.RewardsDao as LevelDao
import app.database.RewardsDao as LevelDao_Impl
import app.message.MessageDao
import app.message.MessageDao as MessageDao_Impl
import app.database.query.PersonalityDao
import app.database.query.PersonalityDao as PersonalityDao_Impl
import app.database2.ProfileStore as ProfileDao
import app.database2.ProfileStore as ProfileDao_Impl
import app.database.RewardsDao as RewardDao
import app.database.RewardsDao as RewardDao_Impl
import schema.SchemaCallback
import app.db.migrations.RewardsSchemaMigration
import app.personality.ToolDao
import app.personality.ToolDao as ToolDao_Impl
import app.database4.LannoTorDao
import app.database4.LannoTorDao_Impl

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class LuziaDatabase_Impl : LuziaDatabase() {
  /**
   * Kotlin's default lazy is synchronized, so each getter returns one shared instance per database
   * even when several threads ask first at the same time.
   */
  private val _messageDao: Lazy<MessageDao> = lazy {
    MessageDao_Impl(this)
  }

  private val _toolDao: Lazy<ToolDao> = lazy {
    ToolDao_Impl(this)
  }

  private val _personalityDao: Lazy<PersonalityDao> = lazy {
    PersonalityDao_Impl(this)
  }

  private val _levelDao: Lazy<LevelDao> = lazy {
    LevelDao_Impl(this)
  }

  private val _profileDao: Lazy<ProfileDao> = lazy {
    ProfileDao_Impl(this)
  }

  private val _rewardDao: Lazy<RewardDao> = lazy {
    RewardDao_Impl(this)
  }

  private val _draftDao: Lazy<DraftDao> = lazy {
    DraftDao_Impl(this)
  }

  protected override fun createOpenHelper(config: DatabaseConfiguration): SupportSQLiteOpenHelper {
    // RoomOpenHelper compares the two hash strings against the hash recorded in the opened file,
    // so they must change together with the schema.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config,
        SchemaCallback(this, config.callbacks.orEmpty()), "c2f78c1580578f6119d1ae86e3b6feaa",
        "0acbb7f6fb839bfe84f7d8a4aa753b2f")
    // The two false flags keep the file out of the no-backup directory and forbid data-loss
    // recovery. The `!!` throws if the configuration carries no helper factory.
    val _helper: SupportSQLiteOpenHelper = SupportSQLiteOpenHelper.Configuration(config.context,
        config.name, _openCallback, false,
        false).let(config.sqliteOpenHelperFactory!!::create)
    return _helper
  }

  /**
   * The empty maps declare no shadow tables and no views, so only the ten listed tables raise
   * change notifications.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0),
      "messages", "personalities", "tools", "profile", "custombesties", "drafts", "level",
      "reward", "levelUps", "pendingReward")

  /**
   * Each data-access class is mapped to an empty list, so Room expects no type converters for any
   * of them.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> =
        HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(MessageDao::class.java, emptyList())
    _typeConvertersMap.put(ToolDao::class.java, emptyList())
    _typeConvertersMap.put(PersonalityDao::class.java, emptyList())
    _typeConvertersMap.put(LevelDao::class.java, emptyList())
    _typeConvertersMap.put(ProfileDao::class.java, emptyList())
    _typeConvertersMap.put(RewardDao::class.java, emptyList())
    _typeConvertersMap.put(DraftDao::class.java, emptyList())
    return _typeConvertersMap
  }

  /**
   * The set is empty because the automatic migration below needs no spec object.
   */
  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
      HashSet<Class<out AutoMigrationSpec>>()

  /**
   * The supplied spec map is ignored. The single migration is built directly with its constant
   * argument.
   */
  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val autoMigrations: MutableList<Migration> = ArrayList<Migration>()
    autoMigrations.add(RewardsSchemaMigration(15))
    return autoMigrations
  }

  public override fun getMessageDao(): MessageDao = _messageDao.value

  public override fun getProfileDao(): ProfileDao = _profileDao.value

  public override fun getRewardDao(): RewardDao = _rewardDao.value

  public override fun getDraftDao(): DraftDao = _draftDao.value

  public override fun getPersonalityDao(): PersonalityDao = _personalityDao.value

  public override fun getLevelDao(): LevelDao = _levelDao.value

  public override fun getToolDao(): ToolDao = _toolDao.value

  /**
   * This lazy field sits apart from the other data-access fields but follows the same
   * one-instance-per-database rule.
   */
  private val _lannoTorDao: Lazy<LannoTorDao> = lazy { LannoTorDao_Impl(this) }

  public override fun getLannoTorDao(): LannoTorDao = _lannoTorDao.value

  override fun clearAllTables() {
    // The table list repeats the tracker's list in the same order. The false flag means no
    // foreign-key deferral is set while Room empties them.
    performClear(false, "messages", "personalities", "tools", "profile", "custombesties", "drafts",
        "level", "reward", "levelUps", "pendingReward")
  }

  /**
   * The open-helper callback starts the invalidation tracker through this once the file is open.
   */
  fun openedWith(db: SupportSQLiteDatabase) = internalInitInvalidationTracker(db)
}
