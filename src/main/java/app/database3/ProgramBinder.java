/*
 * Closeable target for values set by index: null, blob, string, long or double.
 */
package app.database3;

import java.io.Closeable;

public interface ProgramBinder extends Closeable {
    void bindNull(int index);

    void bindBlob(int index, byte[] value);

    void bindString(int index, String value);

    void bindLong(int index, long value);

    void bindDouble(int index, double value);
}
