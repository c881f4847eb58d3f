/*
 * Closeable handle with a write-ahead-logging switch and a getDatabase accessor.
 */
package app.database3;

import java.io.Closeable;

public interface YearKey extends Closeable, AutoCloseable {
    void setWriteAheadLoggingEnabled(boolean enabled);

    V4.c_2 getDatabase();
}
