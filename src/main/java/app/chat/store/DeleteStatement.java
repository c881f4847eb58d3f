/*
 * Supplies the SQL for a single-row delete by id, choosing the table from kind: 0 targets
 * stream_chat_reply_message, and any other value targets stream_chat_reaction.
 */
package app.chat.store;

import app.room.AppDatabase;
import app.room.DelegatingOpenHelper;

public final class DeleteStatement extends DelegatingOpenHelper {
    public final int kind;

    public DeleteStatement(AppDatabase database, int kind) {
        super(database);
        this.kind = kind;
    }

    @Override
    public final String createQuery() {
        switch (this.kind) {
            case 0:
                return "DELETE FROM `stream_chat_reply_message` WHERE `id` = ?";
            default:
                return "DELETE FROM `stream_chat_reaction` WHERE `id` = ?";
        }
    }
}
