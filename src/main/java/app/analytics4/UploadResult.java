/*
 * Four upload outcomes, SUCCESS first, followed by three failure kinds.
 */
package app.analytics4;

public enum UploadResult {
    SUCCESS,
    SERVER_ERROR,
    NO_CONNECTIVITY,
    UNKNOWN_ERROR
}
