/*
 * Runs one prepared clearing statement inside a database transaction, as a Callable that returns
 * Unit. The operation number picks the statement pool: 0 takes the formatter's statementPool and
 * any other value takes its secondaryStatementPool, while both paths use formatter.database. Each
 * path acquires a statement, begins a transaction, executes, marks success, ends the transaction
 * and finally hands the statement back to its pool.
 */
package chat.offline.transactions;

import adapters.ClearStatement;

import db.AppDatabase;
import db.SupportStatementPool;

import sqlite.SupportStatement;

import io.getstream.chat.android.offline.repository.database.internal.ChatDatabase_Impl;

import java.util.concurrent.Callable;

import kotlin.Unit;

public final class ClearCallable implements Callable {
    public final int operation;
    public final ResponseFormatter formatter;

    public ClearCallable(ResponseFormatter formatter, int operation) {
        this.operation = operation;
        this.formatter = formatter;
    }

    @Override
    public final Object call() {
        Unit unit;
        switch (this.operation) {
            case 0:
                AppDatabase database = (ChatDatabase_Impl) this.formatter.database;
                SupportStatementPool statementPool = (ClearStatement) this.formatter.statementPool;
                // The statement is acquired before the try, so a failure in acquire leaves nothing
                // to release. After that point the outer finally always returns it to the pool.
                SupportStatement statement = statementPool.acquire();
                try {
                    database.beginTransaction();
                    try {
                        statement.execute();
                        // Reached only when execute returns normally; if execute throws,
                        // endTransaction still runs, but the transaction was never marked
                        // successful.
                        database.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                        return unit;
                    } finally {
                        database.endTransaction();
                    }
                } finally {
                    // Release happens after endTransaction, because the inner finally completes
                    // before this outer one.
                    statementPool.release(statement);
                }
            default:
                SupportStatementPool statementPool2 = (ClearStatement) this.formatter.secondaryStatementPool;
                AppDatabase database2 = (ChatDatabase_Impl) this.formatter.database;
                // This branch repeats the steps of case 0 but draws its statement from
                // secondaryStatementPool.
                SupportStatement statement2 = statementPool2.acquire();
                try {
                    database2.beginTransaction();
                    try {
                        statement2.execute();
                        database2.setTransactionSuccessful();
                        unit = Unit.INSTANCE;
                        return unit;
                    } finally {
                        database2.endTransaction();
                    }
                } finally {
                    statementPool2.release(statement2);
                }
        }
    }
}
