/*
 * Supplies one shared analytics event named "share_native_click"; its word order differs from both
 * the field name and the toString label.
 */
package app.chat.actions2;

import events.AnalyticsEvent;

public final class NativeShareClickedAction extends AnalyticsEvent {
    public static final NativeShareClickedAction nativeShareClick = new NativeShareClickedAction("share_native_click");

    @Override // java.lang.Object
    public String toString() {
        return "NativeShareClicked";
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 1994409761;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Only the class decides equality, consistent with the fixed hash; null fails the check.
        return (obj instanceof NativeShareClickedAction);
    }

    public NativeShareClickedAction(String name) {
        super(name);
    }
}
