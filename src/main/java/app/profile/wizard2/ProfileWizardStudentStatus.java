/*
 * Names the analytics screen "profile_student_status" through one shared INSTANCE.
 */
package app.profile.wizard2;

import analytics.Screen;

public final class ProfileWizardStudentStatus extends Screen {
    public static final ProfileWizardStudentStatus INSTANCE = new ProfileWizardStudentStatus("profile_student_status");

    public ProfileWizardStudentStatus(String name) {
        super(name);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The name is never compared, so even an instance built with another name equals INSTANCE;
        // hashCode is fixed to match.
        if (!(o instanceof ProfileWizardStudentStatus)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -224497397;
    }

    @Override
    public String toString() {
        return "ProfileWizardStudentStatus";
    }
}
