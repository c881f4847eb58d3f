/*
 * Singleton school option with the key add_school_later. Equality checks only the class, so any
 * two AddSchoolLater instances compare equal and share one fixed hash code.
 */
package onboarding.school;

public final class AddSchoolLater extends SchoolOption {

    public static final AddSchoolLater ADD_SCHOOL_LATER = new AddSchoolLater("add_school_later", 2132018229);

    public AddSchoolLater(String key, int stringResId) {
        super(key, stringResId);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AddSchoolLater;
    }

    public int hashCode() {
        return -816857437;
    }

    public String toString() {
        return "Later";
    }
}
