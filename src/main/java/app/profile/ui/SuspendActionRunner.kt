/*
 * Hides the bottom sheet, suspending until hide returns, and only then invokes onAction.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.profile.ui

import androidx.compose.material3.SheetState
class SuspendActionRunner(private val source: SheetState, private val onAction: () -> Unit) {

    suspend fun run() {
        source.hide()
        onAction()
    }
}
