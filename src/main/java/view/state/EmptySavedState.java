package view.state;

/**
 * An empty immutable implementation marking the parcelable super state to be null.
 */
public final class EmptySavedState extends SavedStateBase {
}
