/*
 * Event value carrying one boolean; equality, hashing and text depend on that flag alone.
 */
package app.chat.ui;


public final class HapticFeedbackEvent extends AppEvent {
    public final boolean enabled;

    public HapticFeedbackEvent(boolean enabled) {
        this.enabled = enabled;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HapticFeedbackEvent)) {
            return false;
        }
        // Equal exactly when the enabled flags match, so two HapticFeedbackEvent(true) instances
        // are equal.
        if (this.enabled != ((HapticFeedbackEvent) obj).enabled) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Keeps the hash consistent with equals, because equal flags give equal hashes.
        return Boolean.hashCode(this.enabled);
    }

    @Override
    public String toString() {
        return "OnUpdateHapticFeedback(enabled=" + this.enabled + ")";
    }
}
