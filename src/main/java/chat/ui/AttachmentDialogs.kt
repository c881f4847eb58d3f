/*
 * Renders a flow step's bottom bar from NavigationBottomData: its progress, button text, action
 * and enablement.
 */
package chat.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.flow2.NavigationBottomData
import components.Enablement
import dimens.Dimens

/** Bottom bars of the dynamic flow screens. */
object AttachmentDialogs {

    /**
     * The step's bottom bar: the flow's progress (a percentage; none when null) above the step's
     * button, which takes clicks only while enabled.
     */
    @Composable
    fun NavigationBottom(data: NavigationBottomData) {
        // Fills the width, with X16 padding around the bar and X16 gaps between the progress bar
        // and the button.
        Column(
            Modifier.fillMaxWidth().padding(Dimens.X16.size),
            verticalArrangement = Arrangement.spacedBy(Dimens.X16.size),
        ) {
            // progress is read as a percentage, so 40 becomes 0.4f. A null progress leaves out the
            // progress bar entirely.
            data.progress?.let { percent ->
                LinearProgressIndicator(progress = { percent / 100f }, modifier = Modifier.fillMaxWidth())
            }
            // Only Enablement.ENABLED enables the button; any other value disables it, and clicks
            // then do not reach buttonAction.
            Button(
                onClick = data.buttonAction,
                enabled = data.buttonEnabled == Enablement.ENABLED,
                modifier = Modifier.fillMaxWidth(),
            ) {
                Text(data.buttonText)
            }
        }
    }
}
