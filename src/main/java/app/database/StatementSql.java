/*
 * Supplies the SQL text for a shared Room statement, chosen by an int kind fixed at construction.
 * One class backs thirty update and delete statements over reward, level, profile, chat channel,
 * message, reaction, poll, thread and other tables. Callers acquire the compiled statement, bind
 * each ? in order and execute it. Statements without a placeholder, such as kind 2, clear their
 * whole table.
 */
package app.database;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StatementSql extends SharedSQLiteStatement {
    public final int kind;

    /**
     * The database is handed to SharedSQLiteStatement, which compiles the text from createQuery
     * against it.
     */
    public StatementSql(RoomDatabase appDatabase, int i) {
        super(appDatabase);
        this.kind = i;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "UPDATE pendingReward SET isDelayed=1 WHERE id=?";
            case 1:
                return "UPDATE pendingReward SET dismissed = 1, isClaimed = 1 WHERE id = ?";
            case 2:
                return "DELETE FROM level";
            case 3:
                return "DELETE FROM reward";
            case 4:
                return "DELETE FROM levelUps";
            case 5:
                return "DELETE FROM pendingReward";
            case 6:
                return "UPDATE pendingReward SET dismissed=1 WHERE id=?";
            case 7:
                return "DELETE FROM profile where masterUserId=?";
            case 8:
                return "DELETE from stream_chat_channel_state WHERE cid = ?";
            case 9:
                return "UPDATE stream_chat_channel_state SET deletedAt = ? WHERE cid = ?";
            case 10:
                return "UPDATE stream_chat_channel_state SET hidden = ?, hideMessagesBefore = ? WHERE cid = ?";
            case 11:
                return "UPDATE stream_chat_channel_state SET hidden = ? WHERE cid = ?";
            case 12:
                return "DELETE FROM stream_chat_channel_state";
            case 13:
                return "DELETE FROM worktag WHERE work_spec_id=?";
            case 14:
                return "DELETE FROM command_inner_entity";
            case 15:
                return "DELETE FROM stream_chat_channel_config";
            case 16:
                return "DELETE FROM stream_chat_message";
            case 17:
                return "DELETE FROM stream_chat_draft_message_entity WHERE id = ?";
            case 18:
                return "DELETE from stream_chat_message WHERE cid = ? AND createdAt < ?";
            case 19:
                return "DELETE from stream_chat_message WHERE cid = ? AND id = ?";
            case 20:
                return "DELETE from stream_chat_message WHERE cid = ?";
            case 21:
                return "DELETE FROM stream_chat_poll WHERE id = ?";
            case 22:
                return "DELETE FROM stream_chat_reply_message";
            case 23:
                return "DELETE FROM stream_channel_query";
            case 24:
                return "UPDATE stream_chat_reaction SET deletedAt = ? WHERE userId = ? AND messageId = ?";
            case 25:
                return "DELETE FROM stream_chat_reaction";
            case 26:
                return "UPDATE personalities SET show=0";
            case 27:
                return "DELETE FROM custombesties";
            case 28:
                return "DELETE FROM stream_sync_state";
            // Every kind above 28, and any negative kind, gets the thread delete, which binds one
            // cid.
            default:
                return "DELETE from stream_chat_thread WHERE cid=?";
        }
    }
}
