/*
 * Wraps one string-keyed write as a Callable, so it runs on whatever thread calls it. call picks
 * one of the DAO's three shared Room statements by kind, binds id to placeholder 1, runs it inside
 * a transaction and releases the statement. Each branch returns Unit.INSTANCE.
 */
package app.message;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

import java.util.concurrent.Callable;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Runs one single-string-parameter statement chosen by kind: 0 deletes a personality's messages, 1
 * clears a feedback id, anything else deletes a personality's messages marked deleted.
 */
public final class MessageDeleteCallable implements Callable {
    /**
     * Only 0 and 1 select their own statements; every other value, including negatives, falls to
     * the default branch.
     */
    public final int kind;
    public final MessageDao messageDao;
    /**
     * Bound unchanged to the single placeholder in every branch.
     */
    public final String id;

    public MessageDeleteCallable(MessageDao messageDao, String id, int kind) {
        this.kind = kind;
        this.messageDao = messageDao;
        this.id = id;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        int kind = this.kind;
        String id = this.id;
        MessageDao messageDao = this.messageDao;
        switch (kind) {
            case 0: {
                SharedSQLiteStatement supportStatementPool = messageDao.getClearAdapter();
                RoomDatabase appDatabase = messageDao.getDatabase();
                // acquire hands out the shared compiled statement. The release in the outer
                // finally returns it even if begin, execute or end throws, so later calls can
                // reuse it.
                SupportSQLiteStatement supportStatement = supportStatementPool.acquire();
                supportStatement.bindString(1, id);
                try {
                    appDatabase.beginTransaction();
                    try {
                        supportStatement.executeUpdateDelete();
                        // Reached only when the update returned normally, so an exception leaves
                        // the transaction unmarked when endTransaction closes it.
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
                SharedSQLiteStatement supportStatementPool2 = messageDao.getPersonalityUpdateAdapter();
                RoomDatabase appDatabase2 = messageDao.getDatabase();
                SupportSQLiteStatement supportStatement2 = supportStatementPool2.acquire();
                // Same shape as kind 0, differing only in the adapter taken from the DAO.
                supportStatement2.bindString(1, id);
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
                // The default branch shares the kind-0 shape as well; only the adapter differs.
                SharedSQLiteStatement supportStatementPool3 = messageDao.getMessageUpdateAdapter();
                RoomDatabase appDatabase3 = messageDao.getDatabase();
                SupportSQLiteStatement supportStatement3 = supportStatementPool3.acquire();
                supportStatement3.bindString(1, id);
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
