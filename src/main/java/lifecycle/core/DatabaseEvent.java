/*
 * Database lifecycle callbacks, in order: configure, create, upgrade, downgrade, open.
 */
package lifecycle.core;

public enum DatabaseEvent {
    ON_CONFIGURE,
    ON_CREATE,
    ON_UPGRADE,
    ON_DOWNGRADE,
    ON_OPEN
}
