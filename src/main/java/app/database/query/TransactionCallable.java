/*
 * Callable and ValueMapper whose behaviour depends on kind and on the type of value. For kinds 0
 * and 1, value must be a PersonalityDao or a ToolDao; its pooled statement is acquired, executed,
 * and then released even when execution throws. Other kinds, like apply for every kind, hand value
 * back unchanged.
 */
package app.database.query;

import db.AppDatabase;
import db.SupportStatementPool;

import sqlite.SupportStatement;

import mapping.ValueMapper;

import app.personality.ToolDao;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class TransactionCallable implements Callable, ValueMapper {

    public final int kind;
    public final Object value;

    public TransactionCallable(Object obj, int kind) {
        this.kind = kind;
        this.value = obj;
    }

    @Override
    public Object apply(Object obj) {
        return this.value;
    }

    // Kinds 0 and 1 run their shared statement inside a transaction.
    @Override
    public final Object call() {
        SupportStatement supportSQLiteStatement;
        SupportStatementPool sharedSQLiteStatement;
        switch (this.kind) {
            case 0:
                // Throws ClassCastException if value is not a PersonalityDao; the cast happens
                // before any statement is acquired.
                PersonalityDao dao = (PersonalityDao) this.value;
                AppDatabase appDatabase = dao.database;
                sharedSQLiteStatement = dao.relatedDao;
                supportSQLiteStatement = sharedSQLiteStatement.acquire();

                try {
                    // The transaction opens after acquire and ends before release, so the
                    // statement returns to the pool only once the transaction is over.
                    appDatabase.beginTransaction();
                    try {
                        supportSQLiteStatement.execute();
                        // Reached only when execute does not throw; if it throws, endTransaction
                        // still runs without success having been marked.
                        appDatabase.setTransactionSuccessful();
                    } finally {
                        appDatabase.endTransaction();
                    }
                    return Unit.INSTANCE;
                } finally {
                    sharedSQLiteStatement.release(supportSQLiteStatement);
                }
            case 1:
                ToolDao toolDao = (ToolDao) this.value;
                AppDatabase appDatabase2 = toolDao.database;
                sharedSQLiteStatement = toolDao.pool;
                supportSQLiteStatement = sharedSQLiteStatement.acquire();

                try {
                    appDatabase2.beginTransaction();
                    try {
                        supportSQLiteStatement.execute();
                        appDatabase2.setTransactionSuccessful();
                    } finally {
                        appDatabase2.endTransaction();
                    }
                    return Unit.INSTANCE;
                } finally {
                    sharedSQLiteStatement.release(supportSQLiteStatement);
                }
            default:
                return this.value;
        }
    }
}
