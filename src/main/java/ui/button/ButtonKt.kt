/*
 * Supplies the app's filled button composable and a helper that finds the Application behind a
 * Context. Button fills the Material 3 Button's arguments from AppTheme and Dimens. It switches to
 * the pressed container colour by watching an interaction source that it shares with the inner
 * button, and hands the loading flag, icon and text to ButtonContent. findApplication unwraps base
 * contexts until it meets an Application.
 */
package ui.button

import android.app.Application
import android.content.Context
import android.content.ContextWrapper
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import app.ui.nav2.ButtonContent
import dimens.Dimens
import theme.AppTheme

@Composable
fun Button(
    onClick: () -> Unit,
    buttonText: String,
    modifier: Modifier = Modifier,
    innerModifier: Modifier = Modifier,
    enabled: Boolean = true,
    icon: Painter? = null,
    contentDescription: String? = null,
    containerColor: Color = AppTheme.colors.accent.main,
    pressedContainerColor: Color = AppTheme.colors.accent.main,
    contentColor: Color = AppTheme.colors.text.onAccent,
    disabledContainerColor: Color = AppTheme.colors.accent.main.copy(alpha = 0.5f),
    disabledContentColor: Color = AppTheme.colors.text.onAccent,
    textStyle: TextStyle = AppTheme.typography.buttons.regular,
    loading: Boolean = false,
    shape: RoundedCornerShape = CircleShape,
    elevation: Float = Dimens.X40.value
) {
    // Remembered so the same source survives recomposition; the inner Button emits its presses
    // into it, and collectIsPressedAsState reads them back.
    val interactionSource = remember { MutableInteractionSource() }
    // The container takes the pressed colour while the button is held down
    val currentContainerColor =
        if (interactionSource.collectIsPressedAsState().value) pressedContainerColor else containerColor
    // The elevation argument sets the height, not a shadow: 48f gives a button 48 dp tall. Loading
    // also disables the button, so clicks are dropped and the disabled colours show while loading
    // is true.
    Button(
        onClick = onClick,
        modifier = modifier.height(elevation.dp),
        enabled = enabled && !loading,
        shape = shape,
        colors = ButtonDefaults.buttonColors(
            containerColor = currentContainerColor,
            contentColor = contentColor,
            disabledContainerColor = disabledContainerColor,
            disabledContentColor = disabledContentColor
        ),
        contentPadding = PaddingValues(horizontal = 24.dp, vertical = 8.dp),
        interactionSource = interactionSource,
        content = { with(ButtonContent(
            loading, icon, contentDescription, buttonText,
            innerModifier, textStyle
        )) { invoke() } }
    )
}

/**
 * Returns the receiver when it is an Application; otherwise it follows baseContext one wrapper at
 * a time. The walk stops at the first base that is not a ContextWrapper, and if no Application was
 * met by then it throws.
 */
fun Context.findApplication(): Application {
    if (this is Application) { return this }
    var context = this
    while (context is ContextWrapper) {
        context = context.baseContext
        if (context is Application) { return context }
    }
    throw IllegalStateException("Could not find an Application in the given context: $this")
}
