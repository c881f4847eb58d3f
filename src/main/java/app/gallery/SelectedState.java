/*
 * Value object carrying a single count of selected images, with equality, hash and text all based
 * on that count alone.
 */
package app.gallery;

import util.ComposerMemo;

public final class SelectedState extends AddComponentEvent {
    public final int selectedImages;

    public SelectedState(int i) {
        this.selectedImages = i;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Two instances are equal only when both are SelectedState with the same count, so
        // SelectedState(2) equals any other SelectedState(2).
        return (obj instanceof SelectedState) && this.selectedImages == ((SelectedState) obj).selectedImages;
    }

    @Override
    public int hashCode() {
        return Integer.hashCode(this.selectedImages);
    }

    @Override
    public String toString() {
        // The text starts with SelectedState(selectedImages= and is finished by
        // ComposerMemo.appendAndBuild with the count and a closing parenthesis.
        return ComposerMemo.appendAndBuild(this.selectedImages, ")", new StringBuilder("SelectedState(selectedImages="));
    }
}
