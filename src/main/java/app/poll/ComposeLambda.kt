/*
 * Holds reusable composable lambdas: two text-button labels that differ only in their string
 * resource, both in the chat theme's primary accent at 17sp, and a text-field decoration box that
 * passes the field through.
 */
package app.poll

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.LocalChatColors

object ComposeLambda {
    // Label inside a TextButton
    @JvmField
    val firstButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2132018385),
            color = LocalChatColors.current.primaryAccent,
            fontSize = 17.sp,
            fontWeight = FontWeight.h,
        )
    }

    // Label inside a TextButton
    @JvmField
    val secondButtonText: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(2132018386),
            color = LocalChatColors.current.primaryAccent,
            fontSize = 17.sp,
            fontWeight = FontWeight.h,
        )
    }

    /**
     * Adds no decoration: the inner text field is drawn as given, with no label, border or padding
     * around it.
     */
    @JvmField
    val decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit = { innerTextField ->
        innerTextField()
    }
}
