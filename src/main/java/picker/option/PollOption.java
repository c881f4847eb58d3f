/*
 * Poll picker option whose shared instance allows multi-select. Any two PollOption objects compare
 * equal whatever their flag, and all share a fixed hash.
 */
package picker.option;

public final class PollOption extends PickerOption {
    public static final PollOption INSTANCE = new PollOption(true);

    public PollOption(boolean multiSelect) {
        super(multiSelect);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof PollOption;
    }

    @Override
    public final int hashCode() {
        return -688795759;
    }

    @Override
    public final String toString() {
        return "Poll";
    }
}
