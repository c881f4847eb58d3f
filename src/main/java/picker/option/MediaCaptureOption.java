/*
 * Media-capture picker option whose shared instance has multi-select off. Equality checks only the
 * type, never the multiSelect flag, which keeps the constant hashCode consistent with equals.
 */
package picker.option;

public final class MediaCaptureOption extends PickerOption {
    public static final MediaCaptureOption INSTANCE = new MediaCaptureOption(false);

    public MediaCaptureOption(boolean multiSelect) {
        super(multiSelect);
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || other instanceof MediaCaptureOption;
    }

    @Override
    public final int hashCode() {
        return 1070812308;
    }

    @Override
    public final String toString() {
        return "MediaCapture";
    }
}
