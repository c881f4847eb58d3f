/*
 * Stateless class that exposes one shared INSTANCE, created at class load.
 */
package image.decode;

public final class DefaultSink {
   public static final DefaultSink INSTANCE = new DefaultSink();
}
