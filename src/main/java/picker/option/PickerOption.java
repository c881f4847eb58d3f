/*
 * Base for picker options, holding only whether multiple selection is allowed.
 */
package picker.option;

public abstract class PickerOption {
    public final boolean multiSelect;

    public PickerOption(boolean multiSelect) {
        this.multiSelect = multiSelect;
    }
}
