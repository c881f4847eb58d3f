/*
 * Images picker option whose shared instance has multi-select off. Every ImagesOption equals every
 * other regardless of its flag, so hashCode returns one fixed value.
 */
package picker.option;

public final class ImagesOption extends PickerOption {
    public static final ImagesOption INSTANCE = new ImagesOption(false);

    public ImagesOption(boolean multiSelect) {
        super(multiSelect);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof ImagesOption;
    }

    @Override
    public final int hashCode() {
        return -710341174;
    }

    @Override
    public final String toString() {
        return "Images";
    }
}
