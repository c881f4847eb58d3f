/*
 * Supplies the SQL for a Room shared statement on the messages table. Room calls createQuery when
 * it compiles the statement, and the placeholders in the returned text fix which parameters
 * callers must bind.
 */
package app.message;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class MessageQuery extends SharedSQLiteStatement {
    public final int queryType;

    public MessageQuery(RoomDatabase appDatabase, int queryType) {
        super(appDatabase);
        this.queryType = queryType;
    }

    // The SQL text is selected by the query type given at construction
    @Override // androidx.room.SharedSQLiteStatement
    public final String createQuery() {
        int queryType = this.queryType;
        switch (queryType) {
            case 0:
                return "UPDATE messages set feedbackId=null where timeStamp<?";
            case 1:
                return "UPDATE messages set feedbackId=null where feedbackId=?";
            case 2:
                return "DELETE FROM messages where personalityId=? and messageId=?";
            default:
                // Any type other than 0, 1 or 2 gets this delete, which takes personalityId and
                // then a timestamp.
                return "DELETE FROM messages where personalityId=? and timeStamp>?";
        }
    }
}
