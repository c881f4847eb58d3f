package app.tools.math

import app.chat.network.MathApi
import app.tools.ToolApiServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test

/** The math tool: problem -> math/completions (stand-in solver) -> solution, with the session's context. */
class MathToolViewModelTest {
    private val api = ToolApiServer()

    @After
    fun close() = api.close()

    @Test
    fun problemsAreSolvedInOrder() = runBlocking {
        val viewModel = MathToolViewModel(api.create(MathApi::class.java), analytics.AnalyticsRouter(emptyList()))
        viewModel.solve("How much is (12 + 8) * 3?")
        viewModel.solve("Solve 2x + 3 = 11")
        assertEquals(
            listOf(MathExchange("How much is (12 + 8) * 3?", "(12+8)*3 = 60"), MathExchange("Solve 2x + 3 = 11", "2x+3=11 gives x = 4")),
            viewModel.state.value.exchanges,
        )
        assertEquals(false, viewModel.state.value.isSolving)
    }

    @Test
    fun aRefusedProblemIsMarkedFailed() = runBlocking {
        val viewModel = MathToolViewModel(api.create(MathApi::class.java, authorized = false), analytics.AnalyticsRouter(emptyList()))
        viewModel.solve("1 + 1")
        assertEquals(listOf(MathExchange("1 + 1", failed = true)), viewModel.state.value.exchanges)
    }
}
