/*
 * Composable screen for creating a group: a top bar, a circular image with a button to change it,
 * a name field and a create button, stacked in a centered column. Apart from a focus requester it
 * keeps no state of its own. What it shows comes from NewGroupViewState, and each user event goes
 * up as a ChatAction through onViewActions, so the caller must update the state.
 */
package app.ui.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.R
import app.chat.attachment.ChatAction
import app.chat.ui2.NewGroupViewState
import app.ui.button.PrimaryButton
import app.ui.dimens.Dimens
import app.ui.textfield.InputField
import app.ui.topbar.TopBar
import coil.compose.AsyncImage

val ImageSize = 110.dp

@Composable
fun StateScreen(
    modifier: Modifier,
    viewState: NewGroupViewState,
    onViewActions: (ChatAction) -> Unit,
) {
    val focusManager = LocalFocusManager.current

    // System back sends the same ChatAction.Back as the top bar's back arrow, so the caller
    // handles both paths the same way.
    BackHandler { onViewActions(ChatAction.Back) }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        TopBar(
            title = stringResource(R.string.new_group_title),
            onBackClick = { onViewActions(ChatAction.Back) },
        )
        Spacer(modifier = Modifier.height(Dimens.X32.size))
        // Coil shows the placeholder drawable until the model loads, and the image is clipped to a
        // 110 dp circle.
        AsyncImage(
            model = viewState.groupName,
            contentDescription = null,
            modifier = Modifier.size(ImageSize).clip(CircleShape),
            placeholder = painterResource(R.drawable.group_image_placeholder),
        )
        // Focus is cleared before the action is sent, so the name field loses focus before the
        // image change begins.
        TextButton(
            onClick = {
                focusManager.clearFocus()
                onViewActions(ChatAction.ChangeImage)
            },
            content = TextButtonContent,
        )
        // remember keeps one FocusRequester across recompositions, so the field always gets the
        // same requester.
        val focusRequester = remember { FocusRequester() }
        InputField(
            modifier = Modifier.fillMaxWidth().padding(Dimens.X16.size),
            hint = stringResource(R.string.group_name_hint),
            onValueChange = { onViewActions(ChatAction.NameChanged(it)) },
            value = viewState.inputText,
            focusRequester = focusRequester,
        )
        // The weighted spacer takes the leftover height of the column, which pushes the create
        // button to the bottom.
        Spacer(modifier = Modifier.weight(1f))
        // Enabled only while the name text is non-empty, so a single space still enables it; focus
        // is cleared here too before Create is sent.
        PrimaryButton(
            modifier = Modifier.fillMaxWidth(),
            text = stringResource(R.string.create_group),
            enabled = viewState.inputText.isNotEmpty(),
            isLoading = viewState.isLoading,
            onClick = {
                focusManager.clearFocus()
                onViewActions(ChatAction.Create)
            },
        )
    }
}
