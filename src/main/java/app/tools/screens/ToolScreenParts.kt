/*
 * Provides the shared pieces of a tool screen: a scaffold frame, a composer row and a message
 * bubble. ToolScaffold places the top bar and the optional bottom bar, and hands its content a
 * modifier that already fills the screen and is padded by the scaffold's insets. The pieces keep
 * no state of their own. Text, flags and callbacks all come from the caller. Fixed test tags on
 * the screen, back arrow, input and send button let UI tests find them on any tool.
 */
package app.tools.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.Send
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.landero.luzia.R
import theme.AppTheme

/** The frame of a tool screen: a top bar with the tool's [title] and a back arrow, then [content]. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ToolScaffold(
    title: String,
    onBack: () -> Unit,
    testTag: String,
    bottomBar: @Composable () -> Unit = {},
    content: @Composable (Modifier) -> Unit,
) {
    // The content lambda gets the inner padding folded into its modifier, so content that ignores
    // that modifier would draw under the top bar.
    Scaffold(
        modifier = Modifier.testTag(testTag),
        topBar = {
            TopAppBar(
                title = { Text(title) },
                navigationIcon = {
                    IconButton(onClick = onBack, modifier = Modifier.testTag("toolBack")) {
                        // The back arrow's label comes from a string resource so screen readers
                        // announce it, and the toolBack tag is the same on every tool screen.
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(R.string.tool_back))
                    }
                },
            )
        },
        bottomBar = bottomBar,
    ) { padding ->
        content(Modifier.fillMaxSize().padding(padding))
    }
}

/** The text field and send button under a tool's conversation; [enabled] false while an answer is pending. */
@Composable
fun ToolComposer(
    text: String,
    hint: String,
    enabled: Boolean,
    onTextChanged: (String) -> Unit,
    onSend: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(8.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // weight(1f) gives the field all the width the send button leaves over; the field has no
        // enabled flag, so it stays editable while an answer is pending.
        OutlinedTextField(
            value = text,
            onValueChange = onTextChanged,
            placeholder = { Text(hint) },
            modifier = Modifier.weight(1f).testTag("toolInput"),
        )
        // Send needs both the enabled flag and non-blank text, e.g. "   " keeps it off, so onSend
        // never fires for empty or whitespace-only input.
        IconButton(onClick = onSend, enabled = enabled && text.isNotBlank(), modifier = Modifier.testTag("toolSend")) {
            Icon(Icons.AutoMirrored.Filled.Send, contentDescription = stringResource(R.string.tool_send))
        }
    }
}

/** One message of a tool conversation: the user's on the right, the tool's answers on the left. */
@Composable
fun ToolBubble(text: String, fromUser: Boolean, isError: Boolean = false) {
    // CenterEnd and CenterStart follow the layout direction, so in right-to-left locales the
    // user's bubbles sit on the left.
    Box(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
        contentAlignment = if (fromUser) Alignment.CenterEnd else Alignment.CenterStart,
    ) {
        val colors = AppTheme.colors
        // The error check comes first, so an error shows in the destructive colour whoever sent
        // it. Width is capped at 320 dp, and the background is applied before the inner padding so
        // the colour also covers that padding.
        Text(
            text = text,
            color = if (isError) colors.actions.destructive.background else if (fromUser) colors.text.onAccent else colors.text.primary,
            modifier = Modifier
                .widthIn(max = 320.dp)
                .background(if (fromUser) colors.accent.main else colors.surface.background, RoundedCornerShape(12.dp))
                .padding(10.dp),
        )
    }
}
