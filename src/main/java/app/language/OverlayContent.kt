/*
 * Puts three unrelated composable UIs behind one AttachmentState. Each public constructor stores
 * its arguments in untyped fields along with a kind tag of 0, 1 or 2, and invoke casts the fields
 * back according to that tag. Kind 0 draws menu items that each run an action and then dismiss.
 * Kind 1 draws a transparent, borderless text-field decoration with a placeholder hint, and kind 2
 * forwards to ProfileSettingsContent. Field names do not describe their roles, so what a field
 * holds depends on which constructor filled it.
 */
package app.language

import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.input.VisualTransformation
import app.bridge.AttachmentState
import app.chat4.ChatDetailViewState
import app.dimens.Spacing
import app.menu.MenuItem
import app.theme.appTheme
import app.ui.compose4.ProfileSettingsContent

/**
 * The constructor is private so that only the public constructors can pair a kind with field
 * types, and the casts in invoke depend on that pairing.
 */
class OverlayContent private constructor(
    private val kind: Int,
    private val enabled:Boolean,
    private val onSelect: Any?,
    private val state: Any?,
    private val content: Any?
) : AttachmentState {

    /**
     * Kind 2: state is the view state, onSelect takes two arguments and content takes one, and all
     * are passed on in that order.
     */
    constructor(
        state: ChatDetailViewState,
        enabled: Boolean,
        onSelect: (Any?, Any?) -> Unit,
        content: (Any?) -> Unit
    ) : this(2, enabled, onSelect, state, content)

    /**
     * Kind 1: content is the field's current text, state is its interaction source and onSelect is
     * the placeholder hint.
     */
    constructor(
        content: String,
        enabled: Boolean,
        state: InteractionSource,
        onSelect: String
    ) : this(1, enabled, onSelect, state, content)

    /**
     * Kind 0: content gets true when the first item is picked, state is the dismiss callback and
     * onSelect is the second item's action.
     */
    constructor(
        enabled: Boolean,
        content: (Boolean) -> Unit,
        state: () -> Unit,
        onSelect: () -> Unit
    ) : this(0, enabled, onSelect, state, content)

    @Composable
    override fun invoke(input: Any?) {
        when (kind) {

            0 -> {
                // Dropdown menu entries; the first one is only offered when enabled
                val dismiss = state as () -> Unit
                if (enabled) {
                    val select = content as (Boolean) -> Unit
                    // The item's callback runs first, and then dismiss closes the menu.
                    MenuItem(2132017370, 2131231023, onClick = {
                        select(true)
                        dismiss()
                    })
                }
                val action = onSelect as () -> Unit
                MenuItem(2132018156, 2131231219, onClick = {
                    action()
                    dismiss()
                })
            }

            1 -> {
                val hint = onSelect as String
                // For this kind, the invoke argument must be the inner text field composable, or
                // the cast throws.
                TextFieldDefaults.DecorationBox(
                    value = content as String,
                    innerTextField = input as @Composable () -> Unit,
                    enabled = enabled,
                    singleLine = false,
                    visualTransformation = VisualTransformation.None,
                    interactionSource = state as InteractionSource,
                    placeholder = { Text(text = hint) },
                    colors = TextFieldDefaults.colors().copy(
                        focusedContainerColor = Color.Transparent,
                        unfocusedContainerColor = Color.Transparent,
                        disabledContainerColor = Color.Transparent,
                        errorContainerColor = Color.Transparent,
                        cursorColor = appTheme().accentColors.primary,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                        disabledIndicatorColor = Color.Transparent
                    ),
                    contentPadding = PaddingValues(Spacing.X8.size)
                )

            }

            else -> {
                // Kinds other than 0 and 1 land here, and only kind 2 is ever built by the
                // constructors.
                ProfileSettingsContent(
                    state as ChatDetailViewState,
                    enabled,
                    onSelect as (Any?, Any?) -> Unit,
                    content as (Any?) -> Unit
                )
            }
        }
    }


}
