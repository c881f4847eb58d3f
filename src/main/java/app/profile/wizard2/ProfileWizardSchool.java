/*
 * Provides the analytics screen "profile_school" as one INSTANCE, with equality decided by class
 * alone and a constant hash code.
 */
package app.profile.wizard2;

import analytics.Screen;

public final class ProfileWizardSchool extends Screen {
public static final ProfileWizardSchool INSTANCE = new ProfileWizardSchool("profile_school");

public ProfileWizardSchool(String name) {
super(name);
}

@Override
public boolean equals(Object o) {
if (this == o) {
return true;
}
if (!(o instanceof ProfileWizardSchool)) {
return false;
}
return true;
}

@Override
public int hashCode() {
return 565547574;
}

@Override
public String toString() {
return "ProfileWizardSchool";
}
}
