/*
 * System picker option whose shared instance has multi-select off. Equality depends only on being
 * a SystemOption, so the flag is ignored and hashCode is constant.
 */
package picker.option;

public final class SystemOption extends PickerOption {
    public static final SystemOption INSTANCE = new SystemOption(false);

    public SystemOption(boolean multiSelect) {
        super(multiSelect);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof SystemOption;
    }

    @Override
    public final int hashCode() {
        return -412418687;
    }

    @Override
    public final String toString() {
        return "System";
    }
}
