/*
 * Declares one contract: implementers return a string from label().
 */
package app.identity;

public interface Identifiable {
    String label();
}
