/*
 * Analytics screen singleton named "group_name"; every instance equals every other and hashes to
 * the same constant, regardless of the name passed in.
 */
package app.ui6;

import analytics.Screen;

public final class GroupName extends Screen {
    public static final GroupName NAME = new GroupName("group_name");

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupName)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return 284878854;
    }

    public final String toString() {
        return "GroupName";
    }

    public GroupName(String str) {
        super(str);
    }
}
