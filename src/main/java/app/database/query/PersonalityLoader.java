/*
 * Room callable that turns rows of a personalities query into PersonalityEntity objects. It holds
 * the DAO, whose database supplies the connection, and a prepared RoomSQLiteQuery. Kind 0 walks
 * the whole cursor into a list; any other kind reads only the first row, or returns null. Both
 * branches map the same thirteen columns in the same way and close the cursor in finally. The
 * query is released in finalize, so it is given back when this object is finalized rather than
 * after call.
 */
package app.database.query;

import androidx.room.util.CursorUtil;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.analytics4.ListConverter;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class PersonalityLoader implements Callable {

    public final int kind;
    public final PersonalityDao database;
    /**
     * Prepared statement with its bound arguments; call may run it more than once, while release
     * happens only in finalize.
     */
    public final RoomSQLiteQuery query;

    public PersonalityLoader(PersonalityDao personalityDao, RoomSQLiteQuery roomSQLiteQuery, int kind) {
        this.kind = kind;
        this.database = personalityDao;
        this.query = roomSQLiteQuery;
    }

    // Kind 0 loads every personality, any other kind loads the first one or null.
    @Override
    public final Object call() {
        Cursor queryResults;
        Object obj;
        switch (this.kind) {
            case 0:
                // With false, DBUtil returns the database cursor directly instead of first copying
                // the rows into memory.
                queryResults = DBUtil.query(this.database.database, this.query, false);
                try {
                    // Indices are looked up by name once, before any row is read, so each row uses
                    // plain indices; CursorUtil gives -1 for a name missing from the result set.
                    int columnIndexId = CursorUtil.getColumnIndex(queryResults, "personalityId");
                    int columnIndexName = CursorUtil.getColumnIndex(queryResults, "name");
                    int columnIndexDescription = CursorUtil.getColumnIndex(queryResults, "description");
                    int columnIndexThumbnail = CursorUtil.getColumnIndex(queryResults, "thumbnail");
                    int columnIndexTag = CursorUtil.getColumnIndex(queryResults, "tag");
                    int columnIndexTagDescription = CursorUtil.getColumnIndex(queryResults, "tagDescription");
                    int columnIndexWelcomeMessage = CursorUtil.getColumnIndex(queryResults, "welcomeMessage");
                    int columnIndexOrder = CursorUtil.getColumnIndex(queryResults, "order");
                    int columnIndexShow = CursorUtil.getColumnIndex(queryResults, "show");
                    int columnIndexIceBreakers = CursorUtil.getColumnIndex(queryResults, "iceBreakers");
                    int columnIndexPronouns = CursorUtil.getColumnIndex(queryResults, "pronouns");
                    int columnIndexBackgroundURL = CursorUtil.getColumnIndex(queryResults, "backgroundURL");
                    int columnIndexResponseStyles = CursorUtil.getColumnIndex(queryResults, "responseStyles");
                    // Presized to the row count; when no rows match, the list returned is empty,
                    // not null.
                    ArrayList arrayList = new ArrayList(queryResults.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row once,
                    // from first to last.
                    while (queryResults.moveToNext()) {
                        // Only welcomeMessage, pronouns, backgroundURL and responseStyles are
                        // null-checked; the other text columns go straight to getString. order is
                        // read as an int, show is true for any nonzero value (2 gives true, 0
                        // false), and iceBreakers text goes through ListConverter.parseList.
                        arrayList.add(new PersonalityEntity(
                            queryResults.getString(columnIndexId),
                            queryResults.getString(columnIndexName),
                            queryResults.getString(columnIndexDescription),
                            queryResults.getString(columnIndexThumbnail),
                            queryResults.getString(columnIndexTag),
                            queryResults.getString(columnIndexTagDescription),
                            queryResults.isNull(columnIndexWelcomeMessage) ? null : queryResults.getString(columnIndexWelcomeMessage),
                            queryResults.getInt(columnIndexOrder),
                            queryResults.getInt(columnIndexShow) != 0,
                            ListConverter.parseList(queryResults.getString(columnIndexIceBreakers)),
                            queryResults.isNull(columnIndexPronouns) ? null : queryResults.getString(columnIndexPronouns),
                            queryResults.isNull(columnIndexBackgroundURL) ? null : queryResults.getString(columnIndexBackgroundURL),
                            queryResults.isNull(columnIndexResponseStyles) ? null : queryResults.getString(columnIndexResponseStyles)
                        ));
                    }
                    // Returning from inside try still runs the finally block, so the cursor is
                    // closed before the list reaches the caller.
                    return arrayList;
                } finally {
                    queryResults.close();
                }
            // Any kind other than 0, for example 1, takes this single-row path.
            default:
                PersonalityDao dmMessageDao = this.database;
                RoomSQLiteQuery sQLiteQuery2 = this.query;
                Cursor cursor = DBUtil.query(dmMessageDao.database, sQLiteQuery2, false);
                try {
                    int columnIndexId = CursorUtil.getColumnIndex(cursor, "personalityId");
                    int columnIndexName = CursorUtil.getColumnIndex(cursor, "name");
                    int columnIndexDescription = CursorUtil.getColumnIndex(cursor, "description");
                    int columnIndexThumbnail = CursorUtil.getColumnIndex(cursor, "thumbnail");
                    int columnIndexTag = CursorUtil.getColumnIndex(cursor, "tag");
                    int columnIndexTagDescription = CursorUtil.getColumnIndex(cursor, "tagDescription");
                    int columnIndexWelcomeMessage = CursorUtil.getColumnIndex(cursor, "welcomeMessage");
                    int columnIndexOrder = CursorUtil.getColumnIndex(cursor, "order");
                    int columnIndexShow = CursorUtil.getColumnIndex(cursor, "show");
                    int columnIndexIceBreakers = CursorUtil.getColumnIndex(cursor, "iceBreakers");
                    int columnIndexPronouns = CursorUtil.getColumnIndex(cursor, "pronouns");
                    int columnIndexBackgroundURL = CursorUtil.getColumnIndex(cursor, "backgroundURL");
                    int columnIndexResponseStyles = CursorUtil.getColumnIndex(cursor, "responseStyles");
                    // moveToFirst returns false on an empty result, which yields null rather than
                    // an exception; rows after the first are ignored.
                    if (cursor.moveToFirst()) {
                        obj = new PersonalityEntity(
                            cursor.getString(columnIndexId),
                            cursor.getString(columnIndexName),
                            cursor.getString(columnIndexDescription),
                            cursor.getString(columnIndexThumbnail),
                            cursor.getString(columnIndexTag),
                            cursor.getString(columnIndexTagDescription),
                            cursor.isNull(columnIndexWelcomeMessage) ? null : cursor.getString(columnIndexWelcomeMessage),
                            cursor.getInt(columnIndexOrder),
                            cursor.getInt(columnIndexShow) != 0,
                            ListConverter.parseList(cursor.getString(columnIndexIceBreakers)),
                            cursor.isNull(columnIndexPronouns) ? null : cursor.getString(columnIndexPronouns),
                            cursor.isNull(columnIndexBackgroundURL) ? null : cursor.getString(columnIndexBackgroundURL),
                            cursor.isNull(columnIndexResponseStyles) ? null : cursor.getString(columnIndexResponseStyles)
                        );
                    } else {
                        obj = null;
                    }
                } finally {
                    cursor.close();
                }
                // obj is set on both paths before the cursor closes, and the entity holds values
                // already read out, so returning it after close is valid.
                return obj;
        }
    }

    @Override
    public final void finalize() {
        // Both branches release the query, so every kind gives the statement back the same way.
        switch (this.kind) {
            case 0:
                this.query.release();
                return;
            default:
                this.query.release();
                return;
        }
    }
}
