/*
 * Shared boxed constants: -1 as Int, Long and Double, plus 2 as Int. Every use of a constant
 * refers to the same BoxedValue instance.
 */
package app.media;

import values.BoxedValue;

public abstract class SentinelValues {
    public static final BoxedValue MINUS_ONE_INT = new BoxedValue(Integer.valueOf(-1));
    public static final BoxedValue MINUS_ONE_LONG = new BoxedValue(Long.valueOf(-1L));
    public static final BoxedValue MINUS_ONE_DOUBLE = new BoxedValue(Double.valueOf(-1.0));
    public static final BoxedValue TWO_INT = new BoxedValue(Integer.valueOf(2));
}
