/*
 * Subtype of ChatMessageLists that carries a single openGallery flag and uses value equality on
 * that flag.
 */
package app.chat;

import chat.ui.ChatMessageLists;

public final class OnPhotoSelected extends ChatMessageLists {
    public final boolean openGallery;

    public OnPhotoSelected(boolean openGallery) {
        this.openGallery = openGallery;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return (other instanceof OnPhotoSelected) && this.openGallery == ((OnPhotoSelected) other).openGallery;
    }

    public int hashCode() {
        // Equal flags give equal hashes. For example, two instances holding true are equal and
        // both hash to Boolean.hashCode(true).
        return Boolean.hashCode(this.openGallery);
    }

    public String toString() {
        return "OnPhotoSelected(openGallery=" + this.openGallery + ")";
    }
}
