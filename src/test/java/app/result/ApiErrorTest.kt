/*
 * Checks the equality rules of the API error and response types, and how ErrorUnwrapper extracts
 * an error's cause.
 */
package app.result

import app.lambdas.wrappers.ErrorUnwrapper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test

class ApiErrorTest {
    @Test
    fun networkErrorsWithCausesOfSameMessagesAreEqual() {
        val a = NetworkError(1, 500, "down", IllegalStateException("io", RuntimeException("root")))
        val b = NetworkError(2, 503, "down", IllegalStateException("io", RuntimeException("root")))
        // Two NetworkErrors that differ only in their first two numbers are equal. Their causes
        // are separate instances, so causes are compared by content, not identity. A different
        // cause message or a different own message breaks equality.
        assertEquals(a, b)
        assertNotEquals(a, NetworkError(1, 500, "down", IllegalStateException("other")))
        assertNotEquals(a, NetworkError(1, 500, "up", a.cause))
    }

    @Test
    fun throwableErrorEqualsOnlyItsOwnClass() {
        val cause = RuntimeException("boom")
        assertEquals(ThrowableError("failed", cause), ThrowableError("failed", RuntimeException("boom")))
        // The same message and cause are not enough across types: this ThrowableError is not equal
        // to a NetworkError.
        assertNotEquals(ThrowableError("failed", cause), NetworkError(0, 0, "failed", cause))
    }

    @Test
    fun causeOfUnwrapsOnlyErrorsThatCarryACause() {
        val cause = RuntimeException("boom")
        assertSame(cause, ErrorUnwrapper.causeOf(ThrowableError("failed", cause)))
        assertSame(cause, ErrorUnwrapper.causeOf(NetworkError(0, 404, "missing", cause)))
        // GenericError carries no cause, so causeOf returns null for it.
        assertNull(ErrorUnwrapper.causeOf(GenericError("plain")))
    }

    @Test
    fun responsesCompareByWrappedValue() {
        assertEquals(Success("x"), Success("x"))
        assertNotEquals(Success("x"), Success("y"))
        assertEquals(Failure(GenericError("e")), Failure(GenericError("e")))
        assertNotEquals(Failure(GenericError("e")) as ApiResponse, Success(GenericError("e")) as ApiResponse)
    }
}
