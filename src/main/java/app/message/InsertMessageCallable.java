/*
 * Runs the DAO's insertMessageStatement once with personalityId, messageId and timestamp bound in
 * that order, inside a database transaction, and returns Unit.INSTANCE.
 */
package app.message;

import db.AppDatabase;
import db.SupportStatementPool;

import java.util.concurrent.Callable;

import kotlin.Unit;

import sqlite.SupportStatement;

public final class InsertMessageCallable implements Callable {
    public final long timestamp;
    public final String personalityId;
    public final long messageId;
    public final MessageDao messageDao;

    public InsertMessageCallable(MessageDao messageDao, String personalityId, long messageId, long timestamp) {
        this.messageDao = messageDao;
        this.personalityId = personalityId;
        this.messageId = messageId;
        this.timestamp = timestamp;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        MessageDao messageDao = this.messageDao;
        SupportStatementPool supportStatementPool = messageDao.insertMessageStatement;
        AppDatabase appDatabase = messageDao.database;
        SupportStatement supportStatement = supportStatementPool.acquire();
        // Positions 1 to 3 must follow the placeholder order in the statement's SQL; a mismatch
        // binds values to the wrong columns.
        supportStatement.bindString(1, this.personalityId);
        supportStatement.bindLong(2, this.messageId);
        supportStatement.bindLong(3, this.timestamp);
        try {
            appDatabase.beginTransaction();
            try {
                // The row count from executeUpdateDelete is discarded. The statement returns to
                // the pool in the outer finally even on failure.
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
