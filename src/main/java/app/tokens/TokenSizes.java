/*
 * Exposes three shared SwitchFunction instances, built once at class load with 9, 10 and 11.
 */
package app.tokens;

import app.functions.SwitchFunction;

public abstract class TokenSizes {
    public static final SwitchFunction small = new SwitchFunction(9);
    public static final SwitchFunction medium = new SwitchFunction(10);
    public static final SwitchFunction large = new SwitchFunction(11);
}
