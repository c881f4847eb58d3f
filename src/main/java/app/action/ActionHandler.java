/*
 * Base for handlers that hold a fixed code and mode and act on a YearKey through dispatch.
 */
package app.action;

import keys.YearKey;

public abstract class ActionHandler {

    public final int code;
    public final int mode;

    public ActionHandler(int code, int mode) {
        this.code = code;
        this.mode = mode;
    }

    public abstract void dispatch(YearKey cal);
}
