/*
 * Abstract base whose only member is a mutable ready flag, which stays false until something sets
 * it.
 */
package app.ui;

public abstract class ReadyState {
   public boolean ready;
}
