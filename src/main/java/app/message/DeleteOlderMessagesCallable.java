/*
 * Runs the DAO's deleteOlderStatement once, with the stored timestamp as its only parameter,
 * inside a database transaction, and returns Unit.INSTANCE.
 */
package app.message;

import db.AppDatabase;
import db.SupportStatementPool;

import java.util.concurrent.Callable;

import kotlin.Unit;

import sqlite.SupportStatement;

public final class DeleteOlderMessagesCallable implements Callable {
    public final long timestamp;
    public final MessageDao messageDao;

    public DeleteOlderMessagesCallable(MessageDao messageDao, long timestamp) {
        this.messageDao = messageDao;
        this.timestamp = timestamp;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        MessageDao messageDao = this.messageDao;
        SupportStatementPool supportStatementPool = messageDao.deleteOlderStatement;
        AppDatabase appDatabase = messageDao.database;
        // The statement is borrowed from the DAO's pool and handed back in the outer finally, so a
        // throwing transaction still releases it. The inner finally always ends the transaction,
        // which is marked successful only when the update returned.
        SupportStatement supportStatement = supportStatementPool.acquire();
        supportStatement.bindLong(1, this.timestamp);
        try {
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
}
