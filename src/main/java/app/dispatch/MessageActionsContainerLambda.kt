package app.dispatch

import androidx.compose.runtime.Composable
import v0.A_2

// Empty content passed to MessageActionsContainer.
internal val MessageActionsContainerLambda: @Composable A_2.() -> Unit = {}
