/*
 * A single-method contract that reads one value from a JsonReader and may throw IOException.
 */
package app.json;

import android.util.JsonReader;

import java.io.IOException;

public interface JsonParser {
    Object parse(JsonReader jsonReader) throws IOException;
}
