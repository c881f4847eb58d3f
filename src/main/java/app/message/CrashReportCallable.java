/*
 * Runs one timestamp-driven job chosen by kind. Kinds 0 and 1 cast the target to MessageDao, bind
 * the timestamp as the only parameter of one of its pooled statements and run it in a transaction.
 * Any other kind casts the target to CrashReporter and logs a fatal event. The target's type must
 * match the kind, or the cast throws ClassCastException.
 */
package app.message;

import db.AppDatabase;
import db.SupportStatementPool;

import android.os.Bundle;

import java.util.concurrent.Callable;

import kotlin.Unit;

import crash.CrashReporter;

import sqlite.SupportStatement;

public final class CrashReportCallable implements Callable {
    public final long timestamp;
    public final int kind;
    public final Object target;

    public CrashReportCallable(Object target, long timestamp, int kind) {
        this.kind = kind;
        this.target = target;
        this.timestamp = timestamp;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        Object target = this.target;
        long timestamp = this.timestamp;
        switch (kind) {
            case 0: {
                MessageDao messageDao = (MessageDao) target;
                SupportStatementPool supportStatementPool = messageDao.clearOldFeedbackStatement;
                AppDatabase appDatabase = messageDao.database;
                // The statement is bound before the transaction starts and released in the outer
                // finally, so it goes back to the pool even when begin, execute or end throws.
                SupportStatement supportStatement = supportStatementPool.acquire();
                supportStatement.bindLong(1, timestamp);
                try {
                    appDatabase.beginTransaction();
                    try {
                        supportStatement.executeUpdateDelete();
                        // The success mark is set only if the update returned normally. An
                        // exception skips it, and endTransaction then closes the transaction
                        // without it.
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
                MessageDao messageDao2 = (MessageDao) target;
                SupportStatementPool supportStatementPool2 = messageDao2.deleteByTimestampStatement;
                AppDatabase appDatabase2 = messageDao2.database;
                SupportStatement supportStatement2 = supportStatementPool2.acquire();
                supportStatement2.bindLong(1, timestamp);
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
                // This branch touches no database. It sends a bundle with fatal set to 1 and the
                // stored timestamp to the reporter's analytics logger, and returns null rather
                // than Unit.INSTANCE.
                Bundle bundle = new Bundle();
                bundle.putInt("fatal", 1);
                bundle.putLong("timestamp", timestamp);
                ((CrashReporter) target).analyticsLogger.logEvent(bundle);
                return null;
            }
        }
    }
}
