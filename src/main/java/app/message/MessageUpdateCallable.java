/*
 * Runs one of three DAO statements chosen by kind, each taking a string then a long: 0 uses
 * deleteAfterStatement, 1 uses updateMessageStatement, and any other kind uses
 * deleteMessageByIdStatement. personalityId goes to placeholder 1 and the long field to
 * placeholder 2. The statement runs in a transaction and is released to its pool before
 * Unit.INSTANCE is returned.
 */
package app.message;

import db.AppDatabase;
import db.SupportStatementPool;

import java.util.concurrent.Callable;

import kotlin.Unit;

import sqlite.SupportStatement;

public final class MessageUpdateCallable implements Callable {
    public final String personalityId;
    /**
     * Bound as placeholder 2 in every branch, so for the by-id delete it must carry whatever that
     * statement's second placeholder compares against.
     */
    public final long timestamp;
    /**
     * Values other than 0 and 1, negatives included, all select the by-id delete.
     */
    public final int kind;
    public final MessageDao messageDao;

    public MessageUpdateCallable(MessageDao messageDao, String personalityId, long timestamp, int kind) {
        this.kind = kind;
        this.messageDao = messageDao;
        this.personalityId = personalityId;
        this.timestamp = timestamp;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        String personalityId = this.personalityId;
        long timestamp = this.timestamp;
        MessageDao messageDao = this.messageDao;
        switch (kind) {
            case 0: {
                SupportStatementPool supportStatementPool = messageDao.deleteAfterStatement;
                AppDatabase appDatabase = messageDao.database;
                // Binding happens before the transaction opens. The release sits in the outer
                // finally, so the pooled statement returns even when begin, execute or end throws.
                SupportStatement supportStatement = supportStatementPool.acquire();
                supportStatement.bindString(1, personalityId);
                supportStatement.bindLong(2, timestamp);
                try {
                    appDatabase.beginTransaction();
                    try {
                        supportStatement.executeUpdateDelete();
                        // Set only after executeUpdateDelete returns, so a thrown exception skips
                        // the success mark before endTransaction closes the transaction.
                        appDatabase.setTransactionSuccessful();
                    } finally {
                        appDatabase.endTransaction();
                    }
                } finally {
                    supportStatementPool.release(supportStatement);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                SupportStatementPool supportStatementPool2 = messageDao.updateMessageStatement;
                AppDatabase appDatabase2 = messageDao.database;
                SupportStatement supportStatement2 = supportStatementPool2.acquire();
                supportStatement2.bindString(1, personalityId);
                // Same bind order as kind 0; only the pooled statement differs.
                supportStatement2.bindLong(2, timestamp);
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
            default: {
                SupportStatementPool supportStatementPool3 = messageDao.deleteMessageByIdStatement;
                AppDatabase appDatabase3 = messageDao.database;
                SupportStatement supportStatement3 = supportStatementPool3.acquire();
                supportStatement3.bindString(1, personalityId);
                // The long is bound as the second parameter here too, matching the two-placeholder
                // shape of the other branches.
                supportStatement3.bindLong(2, timestamp);
                try {
                    appDatabase3.beginTransaction();
                    try {
                        supportStatement3.executeUpdateDelete();
                        appDatabase3.setTransactionSuccessful();
                    } finally {
                        appDatabase3.endTransaction();
                    }
                } finally {
                    supportStatementPool3.release(supportStatement3);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
