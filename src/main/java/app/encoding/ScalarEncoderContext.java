package app.encoding;

import java.io.IOException;

/**
 * Context taking a string or boolean; each add returns a context.
 */
public interface ScalarEncoderContext {

	ScalarEncoderContext add(String value) throws IOException;

	ScalarEncoderContext add(boolean value) throws IOException;
}
