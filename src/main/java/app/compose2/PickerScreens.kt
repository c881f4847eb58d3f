/*
 * Composable building blocks for styled content. StyledContent applies the default theme around
 * StyledBlock. WrapOrScroll, Heading and HorizontalRule run inside the NoOpModifier receiver scope
 * and read the current text style, content color and resolved style through helper calls.
 * ThemeProvider puts a ChatViewModel2 into LocalChatViewModel2, keeping the given providers and
 * filling null ones with defaults.
 */
package app.compose2

import androidx.compose.foundation.background
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.resolveDefaults
import androidx.compose.ui.unit.dp

val defaultCache: () -> Unit = {}

@Composable
fun StyledContent(
	modifier: Modifier = Modifier,
	style: StyledProps? = null,
	children: @Composable NoOpModifier.() -> Unit,
) {
	WithDefaultTheme {
		StyledBlock(style, modifier, children)
	}
}

/**
 * Passes a scrolling modifier to [children] unless [wrap] is set.
 */
@Composable
fun NoOpModifier.WrapOrScroll(
	wrap: Boolean,
	children: @Composable NoOpModifier.(Modifier) -> Unit,
) {
	// rememberScrollState is called only in this branch, so a scroll state exists only while the
	// content scrolls.
	if (!wrap) {
		children(Modifier.horizontalScroll(rememberScrollState()))
	} else {
		children(Modifier)
	}
}

@Composable
fun NoOpModifier.Heading(
	level: Int,
	children: @Composable NoOpModifier.() -> Unit,
) {
	// A negative level throws IllegalArgumentException before anything is composed.
	require(level >= 0) { "Level must be at least 0" }
	// An unspecified text color falls back to the current content color, so the merged style
	// always carries a concrete color.
	val textStyle = currentTextStyle().let { style ->
		style.copy(color = style.color.takeOrElse { currentContentColor() })
	}
	// Fills in attributes the style leaves unset, using the current layout direction.
	val resolvedStyle = resolveDefaults(textStyle, LocalLayoutDirection.current)
	// The resolved style must have a heading style, or the !! throws a NullPointerException.
	val headingStyle = currentStyle().resolved().headingStyle!!
	// Attributes the heading style sets for this level override the resolved base. Unset ones keep
	// the base values.
	val mergedStyle = resolvedStyle.merge(headingStyle(level, resolvedStyle))
	currentTextStyleWrapper()(mergedStyle) {
		children()
	}
}

@Composable
fun NoOpModifier.HorizontalRule() {
	// The rule uses the content color at 20% opacity.
	val color = currentContentColor().copy(alpha = 0.2f)
	val spacing = with(LocalDensity.current) {
		// The resolved spacing must be set. It is converted to dp with the current density and
		// used above and below the rule.
		currentStyle().resolved().spacing!!.toDp()
	}
	Spacer(
		Modifier
			.padding(top = spacing, bottom = spacing)
			.fillMaxWidth()
			.height(1.dp)
			.background(color, RectangleShape)
	)
}

/**
 * Provides the default theme, replacing the given providers where they are set.
 */
@Composable
fun ThemeProvider(
	textStyleProvider: (@Composable () -> TextStyle)?,
	contentColorProvider: (@Composable () -> Color)?,
	content: @Composable () -> Unit,
) {
	// Only the text style and content color providers can be replaced. Both wrappers always come
	// from ChatViewModel2.Default.
	CompositionLocalProvider(
		LocalChatViewModel2 provides ChatViewModel2(
			textStyleProvider ?: ChatViewModel2.Default.textStyleProvider,
			ChatViewModel2.Default.textStyleWrapper,
			contentColorProvider ?: ChatViewModel2.Default.contentColorProvider,
			ChatViewModel2.Default.contentColorWrapper,
		)
	) {
		content()
	}
}
