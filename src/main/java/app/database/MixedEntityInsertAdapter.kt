/*
 * Writes entities of several unrelated types into their Room tables through one
 * EntityInsertionAdapter whose integer variant is fixed at construction. Room asks createQuery()
 * for the INSERT text when it prepares the statement, then calls bind() for each entity to fill
 * the placeholders before executing it, so the same variant steers both steps. Variants 0 through
 * 7 each pick one table, and any other value, negative ones included, falls through to the drafts
 * table. Callers must pass entities of the type the variant expects, because bind() casts without
 * checking first.
 */
package app.database

import androidx.room.EntityInsertionAdapter
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteStatement
import androidx.work.impl.WorkDatabase_Impl
import app.database4.LannoTorEntity
import app.drafts.DraftEntity

/**
 * One adapter serves nine tables; variant picks both the SQL text from createQuery() and the binding branch
 * in e(), so the two when blocks must stay aligned case for case.
 */
class MixedEntityInsertAdapter : EntityInsertionAdapter<Any> {
    // Selects which table this adapter writes to
    @JvmField
    val variant: Int

    /**
     * Both constructors only store variant; the second takes a WorkDatabase_Impl instead of a
     * plain RoomDatabase and is otherwise identical.
     */
    constructor(database: RoomDatabase, variant: Int) : super(database) {
        this.variant = variant
    }

    constructor(database: WorkDatabase_Impl, variant: Int) : super(database) {
        this.variant = variant
    }

    /**
     * Variants 1 to 4 use OR IGNORE, so a row that conflicts with a stored one is dropped and the
     * stored row is kept, while the other variants use OR REPLACE and overwrite it. Each statement
     * has exactly as many placeholders as columns, for example 6 for level and 12 for
     * custombesties.
     */
    override fun createQuery(): String = when (this.variant) {
        0 -> "INSERT OR REPLACE INTO `level` (`id`,`currentLevel`,`currentPoints`,`totalPointsForCurrentLevel`,`totalPointsForNextLevel`,`streak`) VALUES (?,?,?,?,?,?)"
        1 -> "INSERT OR IGNORE INTO `pendingReward` (`id`,`dismissed`,`isMajor`,`earnedPoints`,`level`,`isDelayed`,`isClaimed`) VALUES (?,?,?,?,?,?,?)"
        2 -> "INSERT OR IGNORE INTO `Dependency` (`work_spec_id`,`prerequisite_id`) VALUES (?,?)"
        3 -> "INSERT OR IGNORE INTO `WorkName` (`name`,`work_spec_id`) VALUES (?,?)"
        4 -> "INSERT OR IGNORE INTO `WorkTag` (`tag`,`work_spec_id`) VALUES (?,?)"
        5 -> "INSERT OR REPLACE INTO `command_inner_entity` (`name`,`description`,`args`,`set`,`channelType`,`id`) VALUES (?,?,?,?,?,?)"
        6 -> "INSERT OR REPLACE INTO `custombesties` (`lannoTorId`,`name`,`description`,`imageURL`,`pronouns`,`backgroundURL`,`responseStyle`,`humour`,`vibe`,`freeText`,`order`,`show`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)"
        7 -> "INSERT OR REPLACE INTO `stream_chat_thread_order` (`id`,`order`) VALUES (?,?)"
        else -> "INSERT OR REPLACE INTO `drafts` (`id`,`text`) VALUES (?,?)"
    }

    /**
     * Bind indexes are 1-based and follow the column order of the matching statement in createQuery();
     * reordering columns there without changing the indexes here would store values in the wrong
     * columns.
     */
    public override fun bind(statement: SupportSQLiteStatement, entity: Any) {
        // Each branch casts entity to the type of its table, so an object of the wrong type throws
        // ClassCastException before any value is bound.
        when (this.variant) {
            0 -> {
                val level = entity as LevelEntity
                statement.bindString(1, level.id)
                // Int fields are widened with toLong() because the statement binds integers only
                // as 64-bit values.
                statement.bindLong(2, level.currentLevel.toLong())
                statement.bindLong(3, level.currentPoints.toLong())
                statement.bindLong(4, level.totalPointsForCurrentLevel.toLong())
                statement.bindLong(5, level.totalPointsForNextLevel.toLong())
                statement.bindLong(6, level.streak.toLong())
            }
            1 -> {
                val reward = entity as PendingRewardEntity
                statement.bindString(1, reward.id)
                // Booleans are stored as integers, true as 1 and false as 0, in columns 2, 3, 6
                // and 7; a reward that is dismissed but not claimed binds 1 in column 2 and 0 in
                // column 7.
                statement.bindLong(2, (if (reward.dismissed) 1 else 0).toLong())
                statement.bindLong(3, (if (reward.isMajor) 1 else 0).toLong())
                statement.bindLong(4, reward.earnedPoints.toLong())
                statement.bindLong(5, reward.level.toLong())
                statement.bindLong(6, (if (reward.isDelayed) 1 else 0).toLong())
                statement.bindLong(7, (if (reward.isClaimed) 1 else 0).toLong())
            }
            2 -> {
                val dependencyEntity = entity as androidx.work.impl.model.Dependency
                // Each WorkManager field is checked for null separately, and a null binds SQL NULL
                // instead of being passed to bindString.
                if (dependencyEntity.workSpecId == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, dependencyEntity.workSpecId)
                }
                if (dependencyEntity.prerequisiteId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, dependencyEntity.prerequisiteId)
                }
            }
            3 -> {
                val workNameEntity = entity as androidx.work.impl.model.WorkName
                // Same null-or-string pattern as Dependency: name fills column 1 and workSpecId
                // column 2, matching the WorkName column order.
                if (workNameEntity.name == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, workNameEntity.name)
                }
                if (workNameEntity.workSpecId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, workNameEntity.workSpecId)
                }
            }
            4 -> {
                val workTagEntity = entity as androidx.work.impl.model.WorkTag
                // Column 1 is tag and column 2 is workSpecId, the same order as the WorkTag
                // statement.
                if (workTagEntity.tag == null) {
                    statement.bindNull(1)
                } else {
                    statement.bindString(1, workTagEntity.tag)
                }
                if (workTagEntity.workSpecId == null) {
                    statement.bindNull(2)
                } else {
                    statement.bindString(2, workTagEntity.workSpecId)
                }
            }
            5 -> {
                val commandInnerEntity = entity as io.getstream.chat.android.offline.repository.domain.channelconfig.internal.CommandInnerEntity
                // The five text fields bind directly with bindString and have no null branch,
                // unlike the WorkManager variants.
                statement.bindString(1, commandInnerEntity.name)
                statement.bindString(2, commandInnerEntity.description)
                statement.bindString(3, commandInnerEntity.args)
                statement.bindString(4, commandInnerEntity.set)
                statement.bindString(5, commandInnerEntity.channelType)
                // The last column binds id as-is, with no toLong() conversion.
                statement.bindLong(6, commandInnerEntity.id)
            }
            6 -> {
                val lannoTorEntity = entity as LannoTorEntity
                statement.bindString(1, lannoTorEntity.lannoTorId)
                statement.bindString(2, lannoTorEntity.name)
                statement.bindString(3, lannoTorEntity.description)
                // lannoTorId, name and description above bind directly, while columns 4 to 10 hold
                // optional text and each one binds NULL when its field is absent.
                if (lannoTorEntity.imageURL == null) {
                    statement.bindNull(4)
                } else {
                    statement.bindString(4, lannoTorEntity.imageURL)
                }
                if (lannoTorEntity.pronouns == null) {
                    statement.bindNull(5)
                } else {
                    statement.bindString(5, lannoTorEntity.pronouns)
                }
                if (lannoTorEntity.backgroundURL == null) {
                    statement.bindNull(6)
                } else {
                    statement.bindString(6, lannoTorEntity.backgroundURL)
                }
                if (lannoTorEntity.responseStyle == null) {
                    statement.bindNull(7)
                } else {
                    statement.bindString(7, lannoTorEntity.responseStyle)
                }
                if (lannoTorEntity.humour == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindString(8, lannoTorEntity.humour)
                }
                if (lannoTorEntity.vibe == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindString(9, lannoTorEntity.vibe)
                }
                if (lannoTorEntity.freeText == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindString(10, lannoTorEntity.freeText)
                }
                // order is widened to Long for column 11 and show becomes 1 or 0 in column 12, so
                // an entity with order 3 and show false binds 3 and 0.
                statement.bindLong(11, lannoTorEntity.order.toLong())
                statement.bindLong(12, (if (lannoTorEntity.show) 1 else 0).toLong())
            }
            7 -> {
                // Binding variant 7 always throws, so this adapter never writes a thread order row
                // even though createQuery() returns its SQL.
                throw IllegalStateException("No binding for stream_chat_thread_order: $entity")
            }
            else -> {
                // Reached for variant 8 and for any value outside 0 to 7; id and text fill the two
                // drafts placeholders in that order.
                val draftEntity = entity as DraftEntity
                statement.bindString(1, draftEntity.id)
                statement.bindString(2, draftEntity.text)
            }
        }
    }
}
