/*
 * An event carrying one boolean. Equality and hash depend only on that flag, so two
 * OnCreateEvent(true) instances are equal and hash alike.
 */
package app.onboarding2;

public final class OnCreateEvent extends BirthdayViewEvent {
    public final boolean v2Flow;

    public OnCreateEvent(boolean v2Flow) {
        this.v2Flow = v2Flow;
    }

    @Override
    public final boolean equals(Object obj) {
        // The same reference returns true at once. Otherwise only another OnCreateEvent with the
        // same flag matches, so null or any other BirthdayViewEvent subtype gives false.
        if(this != obj) {
            if((obj instanceof OnCreateEvent)) {
                return this.v2Flow == ((OnCreateEvent)obj).v2Flow;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.v2Flow);
    }

    @Override
    public final String toString() {
        return androidx.datastore.preferences.protobuf.d_2.p(new StringBuilder("OnCreate(isV2Flow="), this.v2Flow, ")");
    }
}
