/*
 * A scope made of the unconfined dispatcher, a SupervisorJob and CoroutineErrorHandler must
 * swallow a child's exception. The throwing launch does not cancel the scope, the next launch
 * still runs, and the scope stays active.
 */
package errors

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CoroutineErrorHandlerTest {
    @Test
    fun failedCoroutineIsHandledAndTheScopeKeepsRunning() {
        // Unconfined runs each launch body at once on the calling thread, so both children have
        // finished before the assertions run.
        val scope = CoroutineScope(
            Dispatchers.Unconfined + SupervisorJob() + CoroutineErrorHandler(CoroutineExceptionHandler.Key)
        )
        val ran = mutableListOf<String>()
        scope.launch { throw IllegalStateException("boom") }
        scope.launch { ran += "second" }
        assertEquals(listOf("second"), ran)
        assertTrue(scope.isActive)
    }
}
