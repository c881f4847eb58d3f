/*
 * A plugin that holds one DefaultStorage reference. The reference is fixed at construction and
 * never reassigned.
 */
package data.sessions;

import plugin.BasePlugin;

public final class SessionStoreWrapper extends BasePlugin {
    public final DefaultStorage store;

    public SessionStoreWrapper(DefaultStorage defaultStorage) {
        this.store = defaultStorage;
    }
}
