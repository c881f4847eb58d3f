/*
 * Checks ResponseMapper's conversion of ApiResult values to Success or Failure, and that map
 * transforms successes only.
 */
package app.analytics4

import com.slack.eithernet.ApiResult
import network.errors.Success
import network.errors.Failure
import network.errors.NetworkError
import network.errors.UnspecifiedError
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import java.io.IOException

class ResponseMapperTest {
    @Test
    fun successKeepsBodyAndMapTransformsIt() {
        val result = ApiResult.success("luzia").toResult()
        assertEquals(Success("luzia"), result)
        // Worked example: a five-character body maps to Success(5).
        assertEquals(Success(5), result.mapSuccess { value: String -> value.length })
    }

    @Test
    fun networkFailureKeepsItsCauseAndMapLeavesFailures() {
        val cause = IOException("offline")
        val result = ResponseMapper.toResult(ApiResult.networkFailure(cause))
        assertEquals(Failure(NetworkError.notConnected, null, cause), result)
        // assertSame shows a Failure passes through map as the same object, which is how
        // SyncStateDao passes a failed profile load on.
        assertSame(result, ResponseMapper.map(result) { value: String -> value.length })
        assertEquals(null, ResponseMapper.getOrNull(result))
    }

    @Test
    fun httpFailureIsUnspecified() {
        val result = ResponseMapper.unwrap(ApiResult.httpFailure(409, "taken"))
        // Neither the 409 status nor the body is kept: both other fields of the Failure are null.
        assertEquals(Failure(UnspecifiedError.unspecified, null, null), result)
    }
}
