/*
 * Screen event that records, in comesFromOnboarding, whether the screen was created after
 * onboarding. Two instances are equal exactly when that flag matches, and the hash is the flag's
 * Boolean hash, so it stays consistent with equals.
 */
package app.chat4;


public final class OnCreateEvent extends ScreenEvent {
    public final boolean comesFromOnboarding;

    public OnCreateEvent(boolean comesFromOnboarding) {
        this.comesFromOnboarding = comesFromOnboarding;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof OnCreateEvent) && this.comesFromOnboarding == ((OnCreateEvent) obj).comesFromOnboarding;
        }
        return true;
    }

    public final int hashCode() {
        return Boolean.hashCode(this.comesFromOnboarding);
    }

    public final String toString() {
        return new StringBuilder("OnCreate(comesFromOnboarding=").append(this.comesFromOnboarding).append(")").toString();
    }
}
