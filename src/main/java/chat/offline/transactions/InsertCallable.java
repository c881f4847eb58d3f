/*
 * Inserts the held list of rows inside one transaction on formatter.database and returns Unit, as
 * a Callable. Operation 0 sends the list to the formatter's profileDao, and any other value sends
 * it to mixedEntityInsertAdapter. The list is the same reference the constructor received.
 */
package chat.offline.transactions;

import db.AppDatabase;

import app.database.MixedEntityInsertAdapter;
import app.database2.ProfileDao;

import io.getstream.chat.android.offline.repository.database.internal.ChatDatabase_Impl;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import kotlin.Unit;

public final class InsertCallable implements Callable {
    public final int operation;
    public final ArrayList dto;
    public final ResponseFormatter formatter;

    public InsertCallable(ResponseFormatter formatter, ArrayList dto, int operation) {
        this.operation = operation;
        this.formatter = formatter;
        this.dto = dto;
    }

    @Override
    public final Object call() {
        switch (this.operation) {
            case 0:
                AppDatabase database = (ChatDatabase_Impl) this.formatter.database;
                database.beginTransaction();
                try {
                    ((ProfileDao) this.formatter.profileDao).insert(this.dto);
                    // Reached only if insert returns normally; a thrown exception skips this line,
                    // and the finally ends the transaction unmarked.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database.endTransaction();
                }
            default:
                AppDatabase database2 = (ChatDatabase_Impl) this.formatter.database;
                database2.beginTransaction();
                try {
                    ((MixedEntityInsertAdapter) this.formatter.mixedEntityInsertAdapter).insert(this.dto);
                    // The same rule holds on this branch: only a successful insert marks the
                    // transaction before endTransaction.
                    database2.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    database2.endTransaction();
                }
        }
    }
}
