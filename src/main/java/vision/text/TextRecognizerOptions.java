/*
 * Marker interface with no methods, used as a type for recognizer options.
 */
package vision.text;

public interface TextRecognizerOptions {
}
