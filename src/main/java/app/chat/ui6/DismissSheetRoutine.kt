package app.chat.ui6

import Q0.C2_2

class DismissSheetRoutine(
    private val state: C2_2,
) {

    suspend operator fun invoke() {
        // Suspends inside the state's own call; the caller resumes only once it returns.
        state.b()
    }
}
