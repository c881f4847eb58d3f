/*
 * Exposes DateField.INSTANCE as defaultInstance; loading the class first reads
 * DispatcherHolder.instance, which initializes DispatcherHolder.
 */
package app.config;

import app.coroutines2.DispatcherHolder;

import storage.DateField;
import storage.DefaultStorage;

public abstract class Defaults {
    public static final DateField defaultInstance;

    static {
        DefaultStorage storage = DispatcherHolder.instance;
        defaultInstance = DateField.INSTANCE;
    }
}
