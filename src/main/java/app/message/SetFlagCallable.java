/*
 * Runs the DAO's setFlagStatement once, with the flag at placeholder 1 and the message id at
 * placeholder 2, inside a database transaction, and returns Unit.INSTANCE.
 */
package app.message;

import db.AppDatabase;
import db.SupportStatementPool;

import java.util.concurrent.Callable;

import kotlin.Unit;

import sqlite.SupportStatement;

public final class SetFlagCallable implements Callable {
    public final boolean flag;
    public final String messageId;
    public final MessageDao messageDao;

    public SetFlagCallable(MessageDao messageDao, boolean flag, String messageId) {
        this.messageDao = messageDao;
        this.flag = flag;
        this.messageId = messageId;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        MessageDao messageDao = this.messageDao;
        SupportStatementPool supportStatementPool = messageDao.setFlagStatement;
        AppDatabase appDatabase = messageDao.database;
        SupportStatement supportStatement = supportStatementPool.acquire();
        // SQLite has no boolean column type, so the flag is written as 1 for true and 0 for false.
        supportStatement.bindLong(1, this.flag ? 1L : 0L);
        supportStatement.bindString(2, this.messageId);
        try {
            appDatabase.beginTransaction();
            try {
                supportStatement.executeUpdateDelete();
                appDatabase.setTransactionSuccessful();
            } finally {
                appDatabase.endTransaction();
            }
        } finally {
            // Released in the outer finally, so the pooled statement goes back even when the
            // transaction throws.
            supportStatementPool.release(supportStatement);
        }
        return Unit.INSTANCE;
    }
}
