package app.ads3

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

@Composable
internal fun ButtonLambda(variant: Int, text: String) {
    val style = MaterialTheme.typography.labelLarge

    // Both branches render identical text with labelLarge; variant 0 and any other value differ
    // only by the surrounding button.
    if (variant == 0) {
        // Content of a filled button
        Text(text = text, style = style)
    } else {
        // Content of an outlined button
        Text(text = text, style = style)
    }
}
