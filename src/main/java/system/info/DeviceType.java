package system.info;

/**
 * Seven fixed device categories, with OTHER as the catch-all value.
 */
public enum DeviceType {
    MOBILE,
    TABLET,
    TV,
    DESKTOP,
    GAMING_CONSOLE,
    BOT,
    OTHER
}
