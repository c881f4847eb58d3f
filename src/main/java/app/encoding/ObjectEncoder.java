/*
 * Writes one value into an encoding context; may throw IOException.
 */
package app.encoding;

import java.io.IOException;

public interface ObjectEncoder {
	void encode(Object value, Object context) throws IOException;
}
