/*
 * Lets an enum be written to JSON as its int instead of its name.
 */
package json.encoders;

public interface IntValued {
    int intValue();
}
