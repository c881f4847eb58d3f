/*
 * Abstract date unit that exposes a label string resource and an integer span.
 */
package app.datefield;

public abstract class DateUnit {
    public abstract int getLabelRes();

    public abstract int getSpan();
}
