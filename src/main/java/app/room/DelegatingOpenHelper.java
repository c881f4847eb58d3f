package app.room;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

/**
 * Only passes the database up to SharedSQLiteStatement; adds no behaviour.
 */
public abstract class DelegatingOpenHelper extends SharedSQLiteStatement {
    public DelegatingOpenHelper(RoomDatabase appDatabase) {
        super(appDatabase);
    }
}
