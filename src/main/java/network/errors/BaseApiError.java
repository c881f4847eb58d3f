/*
 * Abstract base with no members that only marks subclasses as ApiError.
 */
package network.errors;

public abstract class BaseApiError implements ApiError {
}
