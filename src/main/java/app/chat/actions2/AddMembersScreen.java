/*
 * Supplies one shared Screen, named "add_members" through the Screen constructor; it uses the same
 * name string as AddMembersAction, but the two types never compare equal.
 */
package app.chat.actions2;

import analytics.Screen;

public final class AddMembersScreen extends Screen {
    public static final AddMembersScreen addMembersScreen = new AddMembersScreen("add_members");

    @Override // java.lang.Object
    public String toString() {
        return "AddMembersScreen";
    }

    @Override // java.lang.Object
    public int hashCode() {
        return 571220582;
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Equality rests only on the class, so the fixed hash keeps equal objects hashing alike.
        return (obj instanceof AddMembersScreen);
    }

    public AddMembersScreen(String screenName) {
        super(screenName);
    }
}
