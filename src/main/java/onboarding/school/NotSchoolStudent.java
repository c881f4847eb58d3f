/*
 * Singleton school option with the key not_school_student. Equality checks only the class, so any
 * two NotSchoolStudent instances compare equal and share one fixed hash code.
 */
package onboarding.school;

public final class NotSchoolStudent extends SchoolOption {

    public static final NotSchoolStudent NOT_SCHOOL_STUDENT = new NotSchoolStudent("not_school_student", 2132018232);

    public NotSchoolStudent(String key, int stringResId) {
        super(key, stringResId);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof NotSchoolStudent;
    }

    public int hashCode() {
        return -2058287203;
    }

    public String toString() {
        return "NotSchoolStudent";
    }
}
