/*
 * ObjectEncoder subtype that declares no methods of its own.
 */
package app.encoding;

public interface StructEncoder extends ObjectEncoder {
}
