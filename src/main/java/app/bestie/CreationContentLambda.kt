/*
 * Fills the screen inside the scaffold's inner padding with a column of three slots taken from the
 * StateListener: onRemoved at the top, onChanged in the middle and onAdded at the bottom.
 */
package app.bestie

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.flow2.StateListener

class CreationContentLambda(private val slots: StateListener) {

    @Composable
    operator fun invoke(
        innerPadding: PaddingValues,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(
                    paddingValues = innerPadding
                ),
        ) {
            slots.onRemoved()

            // weight(1f) gives this box all the height the top and bottom slots leave, so those
            // two keep their natural size and the middle slot stretches.
            Box(
                modifier = Modifier
                    .weight(weight = 1f),
            ) {
                slots.onChanged()
            }

            slots.onAdded()
        }
    }
}
