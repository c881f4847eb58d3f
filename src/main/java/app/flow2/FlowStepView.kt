/*
 * Lets the flow screen ask one object for its three composable slots and call each one where that
 * part of the layout goes.
 */
package app.flow2

import androidx.compose.runtime.Composable

/**
 * The three parts of a dynamic flow screen that a step or summary draws: [onAdded] the bottom bar,
 * [onRemoved] the top bar, [onChanged] the content. (Source form of the compiled-shape
 * [StateListener] interface, whose Composer-taking members no Kotlin composable can override.)
 */
interface FlowStepView {
    @Composable fun onAdded()
    @Composable fun onRemoved()
    @Composable fun onChanged()
}
