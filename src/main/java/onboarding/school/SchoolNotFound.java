/*
 * Singleton school option with the key school_not_on_list. Equality checks only the class, so any
 * two SchoolNotFound instances compare equal and share one fixed hash code.
 */
package onboarding.school;

public final class SchoolNotFound extends SchoolOption {

    public static final SchoolNotFound SCHOOL_NOT_ON_LIST = new SchoolNotFound("school_not_on_list", 2132018231);

    public SchoolNotFound(String key, int stringResId) {
        super(key, stringResId);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SchoolNotFound;
    }

    public int hashCode() {
        return -1787985460;
    }

    public String toString() {
        return "SchoolNotFound";
    }
}
