/*
 * Lets a frame expose the frame that called it, forming a chain that can be walked.
 */
package coroutine.internal;

public interface CallerFrame {
   CallerFrame getCallerFrame();
}
