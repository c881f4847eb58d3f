package co.landero.fouundation.persistence

import androidx.room.DatabaseConfiguration
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenHelper
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteOpenHelper
import chat.ui.ChatMessageLists
import draft.DraftDao
import draft.DraftDao_Impl
import java.util.ArrayList
import java.util.HashMap
import java.util.HashSet
import level.LevelDao
import level.LevelDao_Impl
import leveldata.LevelConverters
import app.message.MessageDao
import message.MessageDao_Impl
import app.database.query.PersonalityDao
import personality.PersonalityDao_Impl
import profile.ProfileDao
import profile.ProfileDao_Impl
import profiledata.ProfileConverters
import reward.RewardDao
import reward.RewardDao_Impl
import rewarddata.RewardDaoFactory
import schema.SchemaCallback
import app.db.migrations.RewardsSchemaMigration
import app.personality.ToolDao
import tool.ToolDao_Impl

@Suppress("UNCHECKED_CAST", "DEPRECATION")
internal class LuziaDatabase_Impl : LuziaDatabase() {
  /**
   * Each DAO is built on first use and then reused, so every getter returns the same instance for
   * the life of this database object.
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
    // The two hash strings are compared against the schema identity stored in the database file,
    // so they must change whenever the schema changes.
    val _openCallback: SupportSQLiteOpenHelper.Callback = RoomOpenHelper(config,
        SchemaCallback(this), "c2f78c1580578f6119d1ae86e3b6feaa",
        "0acbb7f6fb839bfe84f7d8a4aa753b2f")
    // The two false flags turn off the no-backup-directory and memory-hint options of the
    // open-helper configuration.
    val _helper: SupportSQLiteOpenHelper = SupportSQLiteOpenHelper.Configuration(config.context,
        config.name, _openCallback, false,
        false).let(config.sqliteOpenHelperFactory::create)
    return _helper
  }

  /**
   * These table names are the tables observers can watch; a table left out of this list never
   * notifies its observers of changes.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker =
      InvalidationTracker(this, HashMap<String, String>(0), HashMap<String, Set<String>>(0),
      "messages", "personalities", "tools", "profile", "custombesties", "drafts", "level",
      "reward", "levelUps", "pendingReward")

  /**
   * Maps each DAO to the converter classes it needs; Room checks that these converters were
   * registered when the database is built.
   */
  protected override fun getRequiredTypeConverters(): Map<Class<*>, List<Class<*>>> {
    val _typeConvertersMap: MutableMap<Class<*>, List<Class<*>>> =
        HashMap<Class<*>, List<Class<*>>>()
    _typeConvertersMap.put(MessageDao::class.java, emptyList())
    _typeConvertersMap.put(ToolDao::class.java, emptyList())
    _typeConvertersMap.put(PersonalityDao::class.java, emptyList())
    _typeConvertersMap.put(LevelDao::class.java, LevelConverters.requiredConverters())
    _typeConvertersMap.put(ProfileDao::class.java, ProfileConverters.requiredConverters())
    _typeConvertersMap.put(RewardDao::class.java, RewardDaoFactory.requiredConverters())
    _typeConvertersMap.put(DraftDao::class.java, ChatMessageLists.requiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecs(): Set<Class<out AutoMigrationSpec>> =
      HashSet<Class<out AutoMigrationSpec>>()

  public override fun getAutoMigrations(autoMigrationSpecs: Map<Class<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    // Only one automatic migration is registered, and the number 15 is passed through to it
    // unchanged.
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
}
