/*
 * Runs a Room query on the DAO's database and turns cursor rows into LannoTorEntity objects by
 * reading twelve named columns. The id fixed at construction decides which result shape call()
 * builds. The same statement serves every call until this object is finalized, when it is
 * released. Nullable text columns go through isNull checks so a stored NULL becomes Java null, and
 * the cursor is closed in a finally on every path, including a missing-column exception.
 */
package app.database4;

import androidx.room.util.CursorUtil;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Reads LannoTorEntity rows with the statement it holds. Case 0 returns every row as a list;
 * any other $r8$classId returns only the first row, or null.
 */
public final class QueryCallable implements Callable {
    /**
     * Fixed at construction; call() and finalize() both switch on it.
     */
    public final /* synthetic */ int $r8$classId;
    /**
     * The DAO whose database field supplies the connection for the query.
     */
    public final /* synthetic */ LannoTorDao_Impl this$0;
    /**
     * Prepared query released only in finalize, not after each call, so call() can run more than
     * once with it.
     */
    public final /* synthetic */ RoomSQLiteQuery val$_statement;

    /**
     * Stores the DAO, statement and branch id without running anything; the query happens only
     * when call() is invoked, and the same object can be called repeatedly.
     */
    public /* synthetic */ QueryCallable(LannoTorDao_Impl lannoTorDao, RoomSQLiteQuery sqlStatement, int i) {
        this.$r8$classId = i;
        this.this$0 = lannoTorDao;
        this.val$_statement = sqlStatement;
    }

    @Override // java.util.concurrent.Callable
    public final Object call() {
        Boolean show;
        String imageUrl;
        String pronouns;
        String backgroundUrl;
        String responseStyle;
        String humour;
        String vibe;
        String freeText;
        String imageUrl2;
        String pronouns2;
        String backgroundUrl2;
        String responseStyle2;
        String humour2;
        String vibe2;
        String freeText2;
        boolean show2;
        // Fields are copied to locals before the switch; both branches read the same DAO and
        // statement.
        int classId = this.$r8$classId;
        RoomSQLiteQuery sqlStatement = this.val$_statement;
        LannoTorDao_Impl lannoTorDao = this.this$0;
        switch (classId) {
            case 0:
                // The query runs before the try block, so if it throws there is no cursor to
                // close.
                Cursor cursor = DBUtil.query(lannoTorDao.database, sqlStatement, false);
                try {
                    // Indexes are resolved once by name before any row is read; a missing column
                    // throws here and the finally still closes the cursor.
                    int lannoTorIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lannoTorId");
                    int nameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "name");
                    int descriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "description");
                    int imageUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "imageURL");
                    int pronounsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "pronouns");
                    int backgroundUrlIndex = CursorUtil.getColumnIndexOrThrow(cursor, "backgroundURL");
                    int responseStyleIndex = CursorUtil.getColumnIndexOrThrow(cursor, "responseStyle");
                    int humourIndex = CursorUtil.getColumnIndexOrThrow(cursor, "humour");
                    int vibeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "vibe");
                    int freeTextIndex = CursorUtil.getColumnIndexOrThrow(cursor, "freeText");
                    int orderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "order");
                    int showIndex = CursorUtil.getColumnIndexOrThrow(cursor, "show");
                    // Capacity is the row count, so the list never has to grow while filling; an
                    // empty result gives an empty list, not null.
                    ArrayList arrayList = new ArrayList(cursor.getCount());
                    while (cursor.moveToNext()) {
                        // The id, name and description are read directly without an isNull check,
                        // unlike the seven optional text columns below.
                        String lannoTorId = cursor.getString(lannoTorIdIndex);
                        String name = cursor.getString(nameIndex);
                        String description = cursor.getString(descriptionIndex);
                        // Each optional column is tested with isNull first, so a stored NULL maps
                        // to Java null instead of depending on what getString returns for it.
                        if (cursor.isNull(imageUrlIndex)) {
                            imageUrl = null;
                        } else {
                            imageUrl = cursor.getString(imageUrlIndex);
                        }
                        if (cursor.isNull(pronounsIndex)) {
                            pronouns = null;
                        } else {
                            pronouns = cursor.getString(pronounsIndex);
                        }
                        if (cursor.isNull(backgroundUrlIndex)) {
                            backgroundUrl = null;
                        } else {
                            backgroundUrl = cursor.getString(backgroundUrlIndex);
                        }
                        if (cursor.isNull(responseStyleIndex)) {
                            responseStyle = null;
                        } else {
                            responseStyle = cursor.getString(responseStyleIndex);
                        }
                        if (cursor.isNull(humourIndex)) {
                            humour = null;
                        } else {
                            humour = cursor.getString(humourIndex);
                        }
                        if (cursor.isNull(vibeIndex)) {
                            vibe = null;
                        } else {
                            vibe = cursor.getString(vibeIndex);
                        }
                        if (cursor.isNull(freeTextIndex)) {
                            freeText = null;
                        } else {
                            freeText = cursor.getString(freeTextIndex);
                        }
                        // order is read as an int with no null check.
                        int order = cursor.getInt(orderIndex);
                        // Any nonzero integer counts as shown: 1 or 5 give TRUE and only 0 gives
                        // FALSE; the value is passed on boxed as a Boolean here.
                        if (cursor.getInt(showIndex) != 0) {
                            show = Boolean.TRUE;
                        } else {
                            show = Boolean.FALSE;
                        }
                        arrayList.add(new LannoTorEntity(lannoTorId, name, description, imageUrl, pronouns, backgroundUrl, responseStyle, humour, vibe, freeText, order, show));
                    }
                    // The finally closes the cursor after the list is built, so the returned
                    // entities hold only the strings and numbers already copied out of it.
                    return arrayList;
                } finally {
                    cursor.close();
                }
            default:
                // Same column lookup as the list branch, but only the first row is read and any
                // further rows are ignored.
                Cursor cursor2 = DBUtil.query(lannoTorDao.database, sqlStatement, false);
                try {
                    int lannoTorIdIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "lannoTorId");
                    int nameIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "name");
                    int descriptionIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "description");
                    int imageUrlIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "imageURL");
                    int pronounsIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "pronouns");
                    int backgroundUrlIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "backgroundURL");
                    int responseStyleIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "responseStyle");
                    int humourIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "humour");
                    int vibeIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "vibe");
                    int freeTextIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "freeText");
                    int orderIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "order");
                    int showIndex2 = CursorUtil.getColumnIndexOrThrow(cursor2, "show");
                    // moveToFirst returns false on an empty result, which leads to the null return
                    // below.
                    if (cursor2.moveToFirst()) {
                        String lannoTorId2 = cursor2.getString(lannoTorIdIndex2);
                        String name2 = cursor2.getString(nameIndex2);
                        String description2 = cursor2.getString(descriptionIndex2);
                        if (cursor2.isNull(imageUrlIndex2)) {
                            imageUrl2 = null;
                        } else {
                            imageUrl2 = cursor2.getString(imageUrlIndex2);
                        }
                        if (cursor2.isNull(pronounsIndex2)) {
                            pronouns2 = null;
                        } else {
                            pronouns2 = cursor2.getString(pronounsIndex2);
                        }
                        if (cursor2.isNull(backgroundUrlIndex2)) {
                            backgroundUrl2 = null;
                        } else {
                            backgroundUrl2 = cursor2.getString(backgroundUrlIndex2);
                        }
                        if (cursor2.isNull(responseStyleIndex2)) {
                            responseStyle2 = null;
                        } else {
                            responseStyle2 = cursor2.getString(responseStyleIndex2);
                        }
                        if (cursor2.isNull(humourIndex2)) {
                            humour2 = null;
                        } else {
                            humour2 = cursor2.getString(humourIndex2);
                        }
                        if (cursor2.isNull(vibeIndex2)) {
                            vibe2 = null;
                        } else {
                            vibe2 = cursor2.getString(vibeIndex2);
                        }
                        if (cursor2.isNull(freeTextIndex2)) {
                            freeText2 = null;
                        } else {
                            freeText2 = cursor2.getString(freeTextIndex2);
                        }
                        int order2 = cursor2.getInt(orderIndex2);
                        // Same nonzero rule as the list branch, but kept as a primitive boolean.
                        if (cursor2.getInt(showIndex2) != 0) {
                            show2 = true;
                        } else {
                            show2 = false;
                        }
                        // Built from the first row alone; a query matching three rows still yields
                        // one entity.
                        return new LannoTorEntity(lannoTorId2, name2, description2, imageUrl2, pronouns2, backgroundUrl2, responseStyle2, humour2, vibe2, freeText2, order2, show2);
                    }
                    return null;
                } finally {
                    cursor2.close();
                }
        }
    }

    /**
     * Both branches release the statement; this runs when the collector finalizes the object, so
     * the release time is not tied to any call.
     */
    public final void finalize() {
        switch (this.$r8$classId) {
            case 0:
                this.val$_statement.release();
                return;
            default:
                this.val$_statement.release();
                return;
        }
    }
}
