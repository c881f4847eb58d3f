package app.database

import M4.k_2
import M4.y_2
import androidx.work.impl.WorkDatabase_Impl
import app.database4.LannoTorEntity
import app.drafts.DraftEntity

/**
 * One adapter serves nine tables; variant picks both the SQL text from b() and the binding branch
 * in e(), so the two when blocks must stay aligned case for case.
 */
class MixedEntityInsertAdapter : k_2 {
    // Selects which table this adapter writes to
    @JvmField
    val variant: Int

    constructor(database: y_2?, variant: Int) : super(database) {
        this.variant = variant
    }

    constructor(database: WorkDatabase_Impl, variant: Int) : super(database, 0) {
        this.variant = variant
    }

    /**
     * Variants 0 and 5 to 8 replace an existing row with the same key, while 1 to 4 keep the
     * existing row and silently drop the new one.
     */
    override fun b(): String = when (this.variant) {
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
     * Bind indexes are 1-based and follow the column order of the matching statement in b();
     * reordering columns there without changing the indexes here would store values in the wrong
     * columns.
     */
    override fun e(statement: V4.k_2, entity: Any) {
        when (this.variant) {
            0 -> {
                val level = entity as LevelEntity
                statement.n(1, level.id)
                statement.F(2, level.level.toLong())
                statement.F(3, level.currentPoints.toLong())
                statement.F(4, level.totalPointsForCurrentLevel.toLong())
                statement.F(5, level.totalPointsForNextLevel.toLong())
                statement.F(6, level.streak.toLong())
            }
            1 -> {
                val reward = entity as PendingRewardEntity
                statement.n(1, reward.id)
                // Booleans are stored as integers, true as 1 and false as 0, so a reward with
                // dismissed true and isMajor false binds 1 then 0.
                statement.F(2, (if (reward.dismissed) 1 else 0).toLong())
                statement.F(3, (if (reward.isMajor) 1 else 0).toLong())
                statement.F(4, reward.earnedPoints.toLong())
                statement.F(5, reward.level.toLong())
                statement.F(6, (if (reward.isDelayed) 1 else 0).toLong())
                statement.F(7, (if (reward.isClaimed) 1 else 0).toLong())
            }
            2 -> {
                val dependencyEntity = entity as o5.a_2
                // These fields may be null, so null is bound explicitly instead of passing null to
                // the string binder.
                if (dependencyEntity.a == null) {
                    statement.a0(1)
                } else {
                    statement.n(1, dependencyEntity.a)
                }
                if (dependencyEntity.b == null) {
                    statement.a0(2)
                } else {
                    statement.n(2, dependencyEntity.b)
                }
            }
            3 -> {
                val workNameEntity = entity as o5.i_2
                if (workNameEntity.a == null) {
                    statement.a0(1)
                } else {
                    statement.n(1, workNameEntity.a)
                }
                if (workNameEntity.b == null) {
                    statement.a0(2)
                } else {
                    statement.n(2, workNameEntity.b)
                }
            }
            4 -> {
                val workTagEntity = entity as o5.q_2
                if (workTagEntity.a == null) {
                    statement.a0(1)
                } else {
                    statement.n(1, workTagEntity.a)
                }
                if (workTagEntity.b == null) {
                    statement.a0(2)
                } else {
                    statement.n(2, workTagEntity.b)
                }
            }
            5 -> {
                val commandInnerEntity = entity as qo.i_2
                // Unlike the work tables, every text column here is bound without a null check, so
                // these values are expected to be present.
                statement.n(1, commandInnerEntity.a)
                statement.n(2, commandInnerEntity.b)
                statement.n(3, commandInnerEntity.c)
                statement.n(4, commandInnerEntity.d)
                statement.n(5, commandInnerEntity.e)
                // The last column binds f as-is, with no toLong() conversion.
                statement.F(6, commandInnerEntity.f)
            }
            6 -> {
                val lannoTorEntity = entity as LannoTorEntity
                statement.n(1, lannoTorEntity.lannoTorId)
                statement.n(2, lannoTorEntity.name)
                statement.n(3, lannoTorEntity.description)
                // Columns 4 to 10 are optional and bind null when absent; id, name and description
                // are always bound as text.
                if (lannoTorEntity.imageUrl == null) {
                    statement.a0(4)
                } else {
                    statement.n(4, lannoTorEntity.imageUrl)
                }
                if (lannoTorEntity.pronouns == null) {
                    statement.a0(5)
                } else {
                    statement.n(5, lannoTorEntity.pronouns)
                }
                if (lannoTorEntity.backgroundUrl == null) {
                    statement.a0(6)
                } else {
                    statement.n(6, lannoTorEntity.backgroundUrl)
                }
                if (lannoTorEntity.responseStyle == null) {
                    statement.a0(7)
                } else {
                    statement.n(7, lannoTorEntity.responseStyle)
                }
                if (lannoTorEntity.humour == null) {
                    statement.a0(8)
                } else {
                    statement.n(8, lannoTorEntity.humour)
                }
                if (lannoTorEntity.vibe == null) {
                    statement.a0(9)
                } else {
                    statement.n(9, lannoTorEntity.vibe)
                }
                if (lannoTorEntity.freeText == null) {
                    statement.a0(10)
                } else {
                    statement.n(10, lannoTorEntity.freeText)
                }
                statement.F(11, lannoTorEntity.order.toLong())
                // A shown bestie binds 1 and a hidden one 0.
                statement.F(12, (if (lannoTorEntity.show) 1 else 0).toLong())
            }
            7 -> {
                // Binding variant 7 always throws, so this adapter never writes a thread order row
                // even though b() returns its SQL.
                throw androidx.datastore.preferences.protobuf.d_2.f(entity)
            }
            else -> {
                // Every variant above 7 falls through to drafts, so an unexpected variant value
                // writes here rather than failing.
                val draftEntity = entity as DraftEntity
                statement.n(1, draftEntity.id)
                statement.n(2, draftEntity.text)
            }
        }
    }
}
