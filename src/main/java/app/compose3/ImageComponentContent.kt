package app.compose3

import androidx.compose.runtime.Composable
import app.components.ComponentBuilder

// Content for rememberImageComponent that adds nothing.
val ImageComponentContent: @Composable ComponentBuilder.() -> Unit = {}
