/*
 * Analytics screen singleton named "group_members"; all instances compare equal and share one
 * fixed hash, whatever name the constructor receives.
 */
package app.ui6;

import analytics.Screen;

public final class GroupMembers extends Screen {
    public static final GroupMembers MEMBERS = new GroupMembers("group_members");

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GroupMembers)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        return -802413122;
    }

    public final String toString() {
        return "GroupMembers";
    }

    public GroupMembers(String str) {
        super(str);
    }
}
