/*
 * Turns the rows of one Room query into entity objects. queryType chooses which columns to read,
 * which entity to build, and whether to return a single object (or null) or a list. Each call
 * opens a cursor on the dao's database with the prepared statement, looks up every column index by
 * name, reads the rows, and closes the cursor in a finally block. Types 0, 1, 2 and 8 also release
 * the statement at the end of call, so that statement serves one call. Types 3 to 7 and 9 keep it
 * so call can run again, and finalize frees it.
 */
package app.database

import androidx.room.util.getColumnIndexOrThrow
import androidx.room.RoomSQLiteQuery
import androidx.room.util.query
import java.util.concurrent.Callable

/**
 * queryType picks the branch in call and also decides whether finalize frees the statement; the
 * dao supplies the database and the enum parsers.
 */
class RewardsQueryTask(
    val dao: RewardsDao,
    val statement: RoomSQLiteQuery,
    val queryType: Int
) : Callable<Any?> {

    /**
     * Returns Any? so one class can serve every query, and callers cast the result; for example,
     * observeLevel casts its Flow to LevelEntity?, so each branch must return the type its caller
     * expects.
     */
    override fun call(): Any? {
        return when (queryType) {
            0 -> {
                // false means the cursor is not copied into memory first; the query runs on
                // whatever thread invokes call.
                val cursor = query(dao.database, statement, false)
                // The index lookups and the entity build both sit inside try, so a missing column
                // or an unknown state still reaches finally and closes the cursor.
                try {
                    // Indexes are resolved by name once per call, before any row is read, so a
                    // renamed or missing column throws IllegalArgumentException even when the
                    // table is empty; the column order of SELECT * does not matter.
                    val idIdx = getColumnIndexOrThrow(cursor, "id")
                    val levelIdx = getColumnIndexOrThrow(cursor, "level")
                    val pointsIdx = getColumnIndexOrThrow(cursor, "points")
                    val imageIdx = getColumnIndexOrThrow(cursor, "image")
                    val imageCelIdx = getColumnIndexOrThrow(cursor, "imageCelebration")
                    val messageIdx = getColumnIndexOrThrow(cursor, "message")
                    val messageCelIdx = getColumnIndexOrThrow(cursor, "messageCelebration")
                    val titleIdx = getColumnIndexOrThrow(cursor, "title")
                    val titleCelIdx = getColumnIndexOrThrow(cursor, "titleCelebration")
                    val typeIdx = getColumnIndexOrThrow(cursor, "type")
                    val stateIdx = getColumnIndexOrThrow(cursor, "state")
                    val actionIdx = getColumnIndexOrThrow(cursor, "buttonAction")
                    val closeIdx = getColumnIndexOrThrow(cursor, "buttonClose")
                    val deeplinkIdx = getColumnIndexOrThrow(cursor, "deeplink")

                    // Only the first row is read and any others are ignored; with no rows the
                    // branch yields null rather than throwing.
                    if (cursor.moveToFirst()) {
                        val itemId = cursor.getString(idIdx)
                        // level and points are read with getInt; every other LevelUpEntity field
                        // besides state is text passed through as read.
                        val level = cursor.getInt(levelIdx)
                        val points = cursor.getInt(pointsIdx)
                        val image = cursor.getString(imageIdx)
                        val imageCel = cursor.getString(imageCelIdx)
                        val message = cursor.getString(messageIdx)
                        val messageCel = cursor.getString(messageCelIdx)
                        val title = cursor.getString(titleIdx)
                        val titleCel = cursor.getString(titleCelIdx)
                        val type = cursor.getString(typeIdx)
                        val stateStr = cursor.getString(stateIdx)
                        // state is the one text column turned into an enum; any value other than
                        // Unclaimed, Claimed or Locked throws out of call.
                        val state = RewardsDao.parseRewardState(dao, stateStr)
                        val action = cursor.getString(actionIdx)
                        val close = cursor.getString(closeIdx)
                        val deeplink = cursor.getString(deeplinkIdx)

                        // The arguments are positional and many share a type, so their order must
                        // follow the LevelUpEntity constructor; swapping two strings such as title
                        // and titleCel would still compile.
                        LevelUpEntity(
                            itemId, level, points, image, imageCel, message,
                            messageCel, title, titleCel, type, state, action, close, deeplink
                        )
                    } else null
                } finally {
                    // The cursor is closed first and the statement released after it, on success
                    // and on failure alike; once released, the statement goes back to Room's pool,
                    // so a task of type 0, 1, 2 or 8 must not be called twice.
                    cursor.close()
                    statement.release()
                }
            }
            // Type 1 reads every row into a RewardEntity and uses parseRewardStatus, not
            // parseRewardState, for the state column.
            1 -> {
                val cursor = query(dao.database, statement, false)
                try {
                    val idIdx = getColumnIndexOrThrow(cursor, "id")
                    val levelIdx = getColumnIndexOrThrow(cursor, "level")
                    val pointsIdx = getColumnIndexOrThrow(cursor, "points")
                    val imageIdx = getColumnIndexOrThrow(cursor, "image")
                    val imageCelIdx = getColumnIndexOrThrow(cursor, "imageCelebration")
                    val messageIdx = getColumnIndexOrThrow(cursor, "message")
                    val messageCelIdx = getColumnIndexOrThrow(cursor, "messageCelebration")
                    val titleIdx = getColumnIndexOrThrow(cursor, "title")
                    val titleCelIdx = getColumnIndexOrThrow(cursor, "titleCelebration")
                    val typeIdx = getColumnIndexOrThrow(cursor, "type")
                    val stateIdx = getColumnIndexOrThrow(cursor, "state")
                    val actionIdx = getColumnIndexOrThrow(cursor, "buttonAction")
                    val closeIdx = getColumnIndexOrThrow(cursor, "buttonClose")
                    val deeplinkIdx = getColumnIndexOrThrow(cursor, "deeplink")

                    // The list is sized from cursor.count so it does not grow while filling; with
                    // zero rows the result is an empty list, never null.
                    val list = ArrayList<RewardEntity>(cursor.count)
                    // The cursor starts before the first row, so moveToNext visits each row once
                    // in query order; three rows give a list of three entities.
                    while (cursor.moveToNext()) {
                        list.add(
                            RewardEntity(
                                cursor.getString(idIdx),
                                cursor.getInt(levelIdx),
                                cursor.getInt(pointsIdx),
                                cursor.getString(imageIdx),
                                cursor.getString(imageCelIdx),
                                cursor.getString(messageIdx),
                                cursor.getString(messageCelIdx),
                                cursor.getString(titleIdx),
                                cursor.getString(titleCelIdx),
                                cursor.getString(typeIdx),
                                RewardsDao.parseRewardStatus(dao, cursor.getString(stateIdx)),
                                cursor.getString(actionIdx),
                                cursor.getString(closeIdx),
                                cursor.getString(deeplinkIdx)
                            )
                        )
                    }
                    // The list is the value of try and is returned after finally has closed the
                    // cursor and released the statement.
                    list
                } finally {
                    cursor.close()
                    statement.release()
                }
            }
            // Type 2 is the single-row form of type 1: same columns and parser, first RewardEntity
            // or null, and the statement is released in finally.
            2 -> {
                val cursor = query(dao.database, statement, false)
                try {
                    val idIdx = getColumnIndexOrThrow(cursor, "id")
                    val levelIdx = getColumnIndexOrThrow(cursor, "level")
                    val pointsIdx = getColumnIndexOrThrow(cursor, "points")
                    val imageIdx = getColumnIndexOrThrow(cursor, "image")
                    val imageCelIdx = getColumnIndexOrThrow(cursor, "imageCelebration")
                    val messageIdx = getColumnIndexOrThrow(cursor, "message")
                    val messageCelIdx = getColumnIndexOrThrow(cursor, "messageCelebration")
                    val titleIdx = getColumnIndexOrThrow(cursor, "title")
                    val titleCelIdx = getColumnIndexOrThrow(cursor, "titleCelebration")
                    val typeIdx = getColumnIndexOrThrow(cursor, "type")
                    val stateIdx = getColumnIndexOrThrow(cursor, "state")
                    val actionIdx = getColumnIndexOrThrow(cursor, "buttonAction")
                    val closeIdx = getColumnIndexOrThrow(cursor, "buttonClose")
                    val deeplinkIdx = getColumnIndexOrThrow(cursor, "deeplink")

                    if (cursor.moveToFirst()) {
                        RewardEntity(
                            cursor.getString(idIdx),
                            cursor.getInt(levelIdx),
                            cursor.getInt(pointsIdx),
                            cursor.getString(imageIdx),
                            cursor.getString(imageCelIdx),
                            cursor.getString(messageIdx),
                            cursor.getString(messageCelIdx),
                            cursor.getString(titleIdx),
                            cursor.getString(titleCelIdx),
                            cursor.getString(typeIdx),
                            RewardsDao.parseRewardStatus(dao, cursor.getString(stateIdx)),
                            cursor.getString(actionIdx),
                            cursor.getString(closeIdx),
                            cursor.getString(deeplinkIdx)
                        )
                    } else null
                } finally {
                    cursor.close()
                    statement.release()
                }
            }
            // Type 3 maps the level table into one LevelEntity. observeLevel runs it through a
            // Room Flow, which calls it again after each change to that table, so the statement
            // must survive each call.
            3 -> {
                val cursor = query(dao.database, statement, false)
                try {
                    val idIdx = getColumnIndexOrThrow(cursor, "id")
                    // These names must match the level table's columns exactly, because
                    // observeLevel selects them with SELECT *.
                    val currentLevelIdx = getColumnIndexOrThrow(cursor, "currentLevel")
                    val currentPointsIdx = getColumnIndexOrThrow(cursor, "currentPoints")
                    // Both totals are copied as read; nothing here checks that the next total
                    // exceeds the current one or that currentPoints lies between them.
                    val totalCurrentIdx = getColumnIndexOrThrow(cursor, "totalPointsForCurrentLevel")
                    val totalNextIdx = getColumnIndexOrThrow(cursor, "totalPointsForNextLevel")
                    val streakIdx = getColumnIndexOrThrow(cursor, "streak")

                    // An empty level table yields null, which observeLevel's Flow emits as it is.
                    if (cursor.moveToFirst()) {
                        // Only id is text; the five counters are read as Int in LevelEntity
                        // constructor order, so currentLevel must come before currentPoints, and
                        // so on.
                        LevelEntity(
                            cursor.getString(idIdx),
                            cursor.getInt(currentLevelIdx),
                            cursor.getInt(currentPointsIdx),
                            cursor.getInt(totalCurrentIdx),
                            cursor.getInt(totalNextIdx),
                            cursor.getInt(streakIdx)
                        )
                    } else null
                } finally {
                    // Unlike types 0, 1, 2 and 8, only the cursor is closed here; the statement
                    // stays acquired until finalize.
                    cursor.close()
                }
            }
            // Type 4 is the list form of type 0: every row becomes a LevelUpEntity parsed with
            // parseRewardState, and the statement is kept for finalize.
            4 -> {
                val cursor = query(dao.database, statement, false)
                try {
                    val idIdx = getColumnIndexOrThrow(cursor, "id")
                    val levelIdx = getColumnIndexOrThrow(cursor, "level")
                    val pointsIdx = getColumnIndexOrThrow(cursor, "points")
                    val imageIdx = getColumnIndexOrThrow(cursor, "image")
                    val imageCelIdx = getColumnIndexOrThrow(cursor, "imageCelebration")
                    val messageIdx = getColumnIndexOrThrow(cursor, "message")
                    val messageCelIdx = getColumnIndexOrThrow(cursor, "messageCelebration")
                    val titleIdx = getColumnIndexOrThrow(cursor, "title")
                    val titleCelIdx = getColumnIndexOrThrow(cursor, "titleCelebration")
                    val typeIdx = getColumnIndexOrThrow(cursor, "type")
                    val stateIdx = getColumnIndexOrThrow(cursor, "state")
                    val actionIdx = getColumnIndexOrThrow(cursor, "buttonAction")
                    val closeIdx = getColumnIndexOrThrow(cursor, "buttonClose")
                    val deeplinkIdx = getColumnIndexOrThrow(cursor, "deeplink")

                    val list = ArrayList<LevelUpEntity>(cursor.count)
                    // Rows come back in whatever order the statement's SQL gives; nothing here
                    // sorts them.
                    while (cursor.moveToNext()) {
                        list.add(
                            LevelUpEntity(
                                cursor.getString(idIdx),
                                cursor.getInt(levelIdx),
                                cursor.getInt(pointsIdx),
                                cursor.getString(imageIdx),
                                cursor.getString(imageCelIdx),
                                cursor.getString(messageIdx),
                                cursor.getString(messageCelIdx),
                                cursor.getString(titleIdx),
                                cursor.getString(titleCelIdx),
                                cursor.getString(typeIdx),
                                RewardsDao.parseRewardState(dao, cursor.getString(stateIdx)),
                                cursor.getString(actionIdx),
                                cursor.getString(closeIdx),
                                cursor.getString(deeplinkIdx)
                            )
                        )
                    }
                    list
                } finally {
                    cursor.close()
                }
            }
            // Type 5 reads PendingRewardEntity rows; four of its seven columns hold booleans
            // stored as integers.
            5 -> {
                val cursor = query(dao.database, statement, false)
                try {
                    val idIdx = getColumnIndexOrThrow(cursor, "id")
                    val dismissedIdx = getColumnIndexOrThrow(cursor, "dismissed")
                    val isMajorIdx = getColumnIndexOrThrow(cursor, "isMajor")
                    val earnedPointsIdx = getColumnIndexOrThrow(cursor, "earnedPoints")
                    val levelIdx = getColumnIndexOrThrow(cursor, "level")
                    val isDelayedIdx = getColumnIndexOrThrow(cursor, "isDelayed")
                    val isClaimedIdx = getColumnIndexOrThrow(cursor, "isClaimed")

                    // Presized like the other list branches, so an empty table gives an empty
                    // list.
                    val list = ArrayList<PendingRewardEntity>(cursor.count)
                    while (cursor.moveToNext()) {
                        // Each flag is true for any non-zero value: 1 gives true, 0 gives false,
                        // and 2 would also give true.
                        list.add(
                            PendingRewardEntity(
                                cursor.getString(idIdx),
                                cursor.getInt(dismissedIdx) != 0,
                                cursor.getInt(isMajorIdx) != 0,
                                cursor.getInt(earnedPointsIdx),
                                cursor.getInt(levelIdx),
                                cursor.getInt(isDelayedIdx) != 0,
                                cursor.getInt(isClaimedIdx) != 0
                            )
                        )
                    }
                    list
                } finally {
                    cursor.close()
                }
            }
            // Type 6 returns only the first PendingRewardEntity, or null, and applies the same
            // boolean rule as type 5.
            6 -> {
                val cursor = query(dao.database, statement, false)
                try {
                    val idIdx = getColumnIndexOrThrow(cursor, "id")
                    val dismissedIdx = getColumnIndexOrThrow(cursor, "dismissed")
                    val isMajorIdx = getColumnIndexOrThrow(cursor, "isMajor")
                    val earnedPointsIdx = getColumnIndexOrThrow(cursor, "earnedPoints")
                    val levelIdx = getColumnIndexOrThrow(cursor, "level")
                    val isDelayedIdx = getColumnIndexOrThrow(cursor, "isDelayed")
                    val isClaimedIdx = getColumnIndexOrThrow(cursor, "isClaimed")

                    if (cursor.moveToFirst()) {
                        PendingRewardEntity(
                            cursor.getString(idIdx),
                            cursor.getInt(dismissedIdx) != 0,
                            cursor.getInt(isMajorIdx) != 0,
                            cursor.getInt(earnedPointsIdx),
                            cursor.getInt(levelIdx),
                            cursor.getInt(isDelayedIdx) != 0,
                            cursor.getInt(isClaimedIdx) != 0
                        )
                    } else null
                } finally {
                    cursor.close()
                }
            }
            // Type 7's mapping is the same as type 5's, so a change to the PendingRewardEntity
            // columns must be made here, in type 5 and in type 6.
            7 -> {
                val cursor = query(dao.database, statement, false)
                try {
                    val idIdx = getColumnIndexOrThrow(cursor, "id")
                    val dismissedIdx = getColumnIndexOrThrow(cursor, "dismissed")
                    val isMajorIdx = getColumnIndexOrThrow(cursor, "isMajor")
                    val earnedPointsIdx = getColumnIndexOrThrow(cursor, "earnedPoints")
                    val levelIdx = getColumnIndexOrThrow(cursor, "level")
                    val isDelayedIdx = getColumnIndexOrThrow(cursor, "isDelayed")
                    val isClaimedIdx = getColumnIndexOrThrow(cursor, "isClaimed")

                    val list = ArrayList<PendingRewardEntity>(cursor.count)
                    while (cursor.moveToNext()) {
                        list.add(
                            PendingRewardEntity(
                                cursor.getString(idIdx),
                                cursor.getInt(dismissedIdx) != 0,
                                cursor.getInt(isMajorIdx) != 0,
                                cursor.getInt(earnedPointsIdx),
                                cursor.getInt(levelIdx),
                                cursor.getInt(isDelayedIdx) != 0,
                                cursor.getInt(isClaimedIdx) != 0
                            )
                        )
                    }
                    list
                } finally {
                    cursor.close()
                }
            }
            // Type 8 matches type 2: it returns the first RewardEntity or null.
            8 -> {
                val cursor = query(dao.database, statement, false)
                try {
                    val idIdx = getColumnIndexOrThrow(cursor, "id")
                    val levelIdx = getColumnIndexOrThrow(cursor, "level")
                    val pointsIdx = getColumnIndexOrThrow(cursor, "points")
                    val imageIdx = getColumnIndexOrThrow(cursor, "image")
                    val imageCelIdx = getColumnIndexOrThrow(cursor, "imageCelebration")
                    val messageIdx = getColumnIndexOrThrow(cursor, "message")
                    val messageCelIdx = getColumnIndexOrThrow(cursor, "messageCelebration")
                    val titleIdx = getColumnIndexOrThrow(cursor, "title")
                    val titleCelIdx = getColumnIndexOrThrow(cursor, "titleCelebration")
                    val typeIdx = getColumnIndexOrThrow(cursor, "type")
                    val stateIdx = getColumnIndexOrThrow(cursor, "state")
                    val actionIdx = getColumnIndexOrThrow(cursor, "buttonAction")
                    val closeIdx = getColumnIndexOrThrow(cursor, "buttonClose")
                    val deeplinkIdx = getColumnIndexOrThrow(cursor, "deeplink")

                    if (cursor.moveToFirst()) {
                        RewardEntity(
                            cursor.getString(idIdx),
                            cursor.getInt(levelIdx),
                            cursor.getInt(pointsIdx),
                            cursor.getString(imageIdx),
                            cursor.getString(imageCelIdx),
                            cursor.getString(messageIdx),
                            cursor.getString(messageCelIdx),
                            cursor.getString(titleIdx),
                            cursor.getString(titleCelIdx),
                            cursor.getString(typeIdx),
                            RewardsDao.parseRewardStatus(dao, cursor.getString(stateIdx)),
                            cursor.getString(actionIdx),
                            cursor.getString(closeIdx),
                            cursor.getString(deeplinkIdx)
                        )
                    } else null
                } finally {
                    cursor.close()
                    // Released here as in types 0 to 2, so finalize leaves type 8 alone.
                    statement.release()
                }
            }
            else -> {
                // Every other value, including 9 and any unexpected number, reads a list of
                // RewardEntity; among these, finalize releases the statement only for 9.
                val cursor = query(dao.database, statement, false)
                try {
                    val idIdx = getColumnIndexOrThrow(cursor, "id")
                    val levelIdx = getColumnIndexOrThrow(cursor, "level")
                    val pointsIdx = getColumnIndexOrThrow(cursor, "points")
                    val imageIdx = getColumnIndexOrThrow(cursor, "image")
                    val imageCelIdx = getColumnIndexOrThrow(cursor, "imageCelebration")
                    val messageIdx = getColumnIndexOrThrow(cursor, "message")
                    val messageCelIdx = getColumnIndexOrThrow(cursor, "messageCelebration")
                    val titleIdx = getColumnIndexOrThrow(cursor, "title")
                    val titleCelIdx = getColumnIndexOrThrow(cursor, "titleCelebration")
                    val typeIdx = getColumnIndexOrThrow(cursor, "type")
                    val stateIdx = getColumnIndexOrThrow(cursor, "state")
                    val actionIdx = getColumnIndexOrThrow(cursor, "buttonAction")
                    val closeIdx = getColumnIndexOrThrow(cursor, "buttonClose")
                    val deeplinkIdx = getColumnIndexOrThrow(cursor, "deeplink")

                    val list = ArrayList<RewardEntity>(cursor.count)
                    while (cursor.moveToNext()) {
                        list.add(
                            RewardEntity(
                                cursor.getString(idIdx),
                                cursor.getInt(levelIdx),
                                cursor.getInt(pointsIdx),
                                cursor.getString(imageIdx),
                                cursor.getString(imageCelIdx),
                                cursor.getString(messageIdx),
                                cursor.getString(messageCelIdx),
                                cursor.getString(titleIdx),
                                cursor.getString(titleCelIdx),
                                cursor.getString(typeIdx),
                                RewardsDao.parseRewardStatus(dao, cursor.getString(stateIdx)),
                                cursor.getString(actionIdx),
                                cursor.getString(closeIdx),
                                cursor.getString(deeplinkIdx)
                            )
                        )
                    }
                    list
                } finally {
                    // As in types 3 to 7, only the cursor is closed here.
                    cursor.close()
                }
            }
        }
    }

    // These query types keep their statement across calls and release it here.
    fun finalize() {
        // The JVM calls this at most once, when the task is collected, at no fixed time; types 0,
        // 1, 2 and 8 already released their statement at the end of call, so it is not released
        // again.
        when (queryType) {
            // These are exactly the branches whose finally leaves the statement open; a new type
            // that keeps its statement must be added here too.
            3, 4, 5, 6, 7, 9 -> statement.release()
            else -> {
                // Object.finalize() does nothing
            }
        }
    }
}
