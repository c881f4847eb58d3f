/*
 * Singleton PicEvent with no data. Every instance is equal, shares a fixed hash, and prints as
 * "OpenAvatarBuilderScreen".
 */
package profile.picture;

final public class AvatarPicSelected extends PicEvent {
    final public static AvatarPicSelected INSTANCE = new AvatarPicSelected();

    public boolean equals(final Object o) {
        return this == o || o instanceof AvatarPicSelected;
    }

    public int hashCode() {
        return -1902504206;
    }

    public String toString() {
        return "OpenAvatarBuilderScreen";
    }
}
