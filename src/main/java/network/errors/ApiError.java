/*
 * Marker type with no members, implemented by BaseApiError.
 */
package network.errors;

public interface ApiError {
}
