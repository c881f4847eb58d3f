/*
 * Single-method contract whose decodeSuspend takes a Kotlin Continuation and returns an Object.
 */
package image.decode;

public interface Decoder {
   Object decodeSuspend(kotlin.coroutines.Continuation continuation);
}
