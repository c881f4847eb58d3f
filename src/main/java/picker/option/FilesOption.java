/*
 * Files picker option whose shared instance has multi-select off. Equality is by type alone, so
 * any two FilesOption objects are equal whatever their flag, and hashCode is a constant to match.
 */
package picker.option;

public final class FilesOption extends PickerOption {
    public static final FilesOption INSTANCE = new FilesOption(false);

    public FilesOption(boolean multiSelect) {
        super(multiSelect);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof FilesOption;
    }

    @Override
    public final int hashCode() {
        return 112753893;
    }

    @Override
    public final String toString() {
        return "Files";
    }
}
