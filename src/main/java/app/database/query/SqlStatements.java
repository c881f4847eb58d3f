/*
 * A Room SharedSQLiteStatement whose SQL text is chosen by an int kind, letting one class serve
 * many tables. The cases cover the personalities and tools tables, SystemIdInfo, WorkProgress,
 * workspec and messages. The base class asks createQuery for the text when it compiles the
 * statement. kind is final, so the compiled statement always matches the text.
 */
package app.database.query;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SqlStatements extends SharedSQLiteStatement {

    /**
     * Any value outside 0 to 28 selects the last statement, which deletes the messages of one
     * personalityId.
     */
    public final int kind;

    public SqlStatements(RoomDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    // The SQL of the shared statement selected by kind.
    @Override
    public final String createQuery() {
        switch (kind) {
            case 0:
                return "UPDATE personalities SET show=0";
            case 1:
                return "DELETE FROM tools";
            case 2:
                // Placeholders are bound by position in the order they appear: here work_spec_id
                // first, then generation.
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 3:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 4:
                return "DELETE from WorkProgress where work_spec_id=?";
            case 5:
                return "DELETE FROM WorkProgress";
            case 6:
                return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            case 7:
                return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
            case 8:
                // The literal equals Long.MAX_VALUE; the row changes only when both id and
                // next_schedule_time_override_generation match the bound values.
                return "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
            case 9:
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            case 10:
                return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            case 11:
                // Deletes a row in state 2, 3 or 5 only if no dependency row names it as
                // prerequisite of work outside those states. For example, a state-2 row that a
                // state-0 row depends on is kept, while one whose dependents are all in states 2,
                // 3 or 5 is deleted.
                return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            case 12:
                return "UPDATE workspec SET generation=generation+1 WHERE id=?";
            case 13:
                return "UPDATE workspec SET stop_reason=? WHERE id=?";
            case 14:
                return "DELETE FROM workspec WHERE id=?";
            case 15:
                return "UPDATE workspec SET state=? WHERE id=?";
            case 16:
                // In one statement, state becomes 5 and stop_reason becomes 1 if the old state was
                // 1, otherwise -256; SQLite evaluates the CASE against the row's state before the
                // update.
                return "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?";
            case 17:
                return "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
            case 18:
                return "UPDATE workspec SET output=? WHERE id=?";
            case 19:
                return "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
            case 20:
                return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
            case 21:
                return "UPDATE messages set deleted=? where personalityId=?";
            case 22:
                return "DELETE FROM messages where personalityId=? and deleted=1";
            case 23:
                return "UPDATE messages set isFavorite=1 where messageId=?";
            case 24:
                return "UPDATE messages set isFavorite=0 where messageId=?";
            case 25:
                return "DELETE FROM messages";
            case 26:
                return "UPDATE messages set isRead=1 where personalityId=?";
            case 27:
                return "DELETE FROM messages where personalityId=? and isAi=0 and timeStamp>? and error is not null";
            case 28:
                return "DELETE FROM messages where personalityId=? and isAi=0 and timeStamp>? and timeStamp<? and isLoading=1";
            default:
                return "DELETE FROM messages where personalityId=?";
        }
    }
}
