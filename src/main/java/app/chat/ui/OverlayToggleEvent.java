/*
 * Event value holding a single boolean; equality, hash and text depend on that flag alone.
 */
package app.chat.ui;


public final class OverlayToggleEvent extends AppEvent {
    public final boolean enabled;

    public OverlayToggleEvent(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OverlayToggleEvent)) {
            return false;
        }
        // Only enabled is compared, so OverlayToggleEvent(false) equals any other
        // OverlayToggleEvent(false) and differs from one holding true.
        if (this.enabled != ((OverlayToggleEvent) obj).enabled) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public String toString() {
        // The printed label differs from the class name, so search logs by the label, not by
        // OverlayToggleEvent.
        return "OnLuziaOverlayToggle(enabled=" + this.enabled + ")";
    }
}
