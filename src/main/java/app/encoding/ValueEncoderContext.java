/*
 * Writes named values: each add pairs a FieldDescriptor with a boolean, int, long, double or
 * object and returns a context, letting calls chain.
 */
package app.encoding;

import java.io.IOException;

public interface ValueEncoderContext {

	ValueEncoderContext add(FieldDescriptor name, boolean value) throws IOException;

	ValueEncoderContext add(FieldDescriptor name, int value) throws IOException;

	ValueEncoderContext add(FieldDescriptor name, long value) throws IOException;

	ValueEncoderContext add(FieldDescriptor name, double value) throws IOException;

	ValueEncoderContext add(FieldDescriptor name, Object value) throws IOException;
}
