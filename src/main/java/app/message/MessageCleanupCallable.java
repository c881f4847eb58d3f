/*
 * Runs one of two shared Room statements from the DAO inside a transaction, chosen by kind. Kind 0
 * binds the fixed string "Aster" to the clear statement, and any other kind runs the upsert
 * statement with nothing bound. Each branch releases the statement back to its
 * SharedSQLiteStatement and returns Unit.INSTANCE.
 */
package app.message;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

public final class MessageCleanupCallable implements Callable {
    public final int kind;
    public final MessageDao messageDao;

    public MessageCleanupCallable(MessageDao messageDao, int kind) {
        this.kind = kind;
        this.messageDao = messageDao;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        MessageDao messageDao = this.messageDao;
        switch (kind) {
            case 0: {
                SharedSQLiteStatement supportStatementPool = messageDao.getClearAdapter();
                RoomDatabase appDatabase = messageDao.getDatabase();
                SupportSQLiteStatement supportStatement = supportStatementPool.acquire();
                // MessageDeleteCallable kind 0 runs this same statement with a caller's id; here
                // the key is fixed, so this kind always targets the same value.
                supportStatement.bindString(1, "Aster");
                try {
                    // SharedSQLiteStatement hands out its compiled statement through acquire. The
                    // release in the outer finally returns it even when the transaction throws.
                    appDatabase.beginTransaction();
                    try {
                        supportStatement.executeUpdateDelete();
                        appDatabase.setTransactionSuccessful();
                    } finally {
                        appDatabase.endTransaction();
                    }
                } finally {
                    supportStatementPool.release(supportStatement);
                }
                return Unit.INSTANCE;
            }
            default: {
                // Nothing is bound in this branch, so any placeholder in that statement's SQL
                // would run as NULL under SQLite's rules for unbound parameters.
                SharedSQLiteStatement supportStatementPool2 = messageDao.getMessageUpsertAdapter();
                RoomDatabase appDatabase2 = messageDao.getDatabase();
                SupportSQLiteStatement supportStatement2 = supportStatementPool2.acquire();
                try {
                    appDatabase2.beginTransaction();
                    try {
                        supportStatement2.executeUpdateDelete();
                        appDatabase2.setTransactionSuccessful();
                    } finally {
                        appDatabase2.endTransaction();
                    }
                } finally {
                    supportStatementPool2.release(supportStatement2);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
