/*
 * Gives the analytics screen "profile_success" a single shared INSTANCE; every object of this
 * class equals every other one and reports the same constant hash.
 */
package app.profile.wizard2;

import analytics.Screen;

public final class ProfileWizardCompleted extends Screen {
public static final ProfileWizardCompleted INSTANCE = new ProfileWizardCompleted("profile_success");
public ProfileWizardCompleted(String name) {
super(name);
}

@Override
public boolean equals(Object o) {
if (this == o) {
return true;
}
if (!(o instanceof ProfileWizardCompleted)) {
return false;
}
return true;
}

@Override
public int hashCode() {
return 1827745865;
}

@Override
public String toString() {
return "ProfileWizardCompleted";
}
}
