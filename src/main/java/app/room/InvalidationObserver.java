/*
 * Abstract callback type; subclasses define observe, which receives a YearKey.
 */
package app.room;

import lifecycle.core.YearKey;

public abstract class InvalidationObserver {
    public abstract void observe(YearKey db);
}
