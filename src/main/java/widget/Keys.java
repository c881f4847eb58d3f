/*
 * Defines three LoadingState keys, each wrapping a default value: 4, DefaultSink.INSTANCE and
 * true.
 */
package widget;

import image.decode.DefaultSink;

public abstract class Keys {
    public static final LoadingState sizeKey = new LoadingState(4);
    public static final LoadingState themeKey = new LoadingState(DefaultSink.INSTANCE);
    public static final LoadingState enabledKey = new LoadingState(Boolean.TRUE);
}
