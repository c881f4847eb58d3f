/*
 * These composables place content cards in a padded, clickable container and report their measured
 * height through onDataReceived. renderCardByType dispatches on the card type. Text cards go
 * through renderCardOrEmpty to CardContentRenderer kind 0, and image cards go through
 * renderCardTitle. Either path reports 0 instead of drawing when the card has nothing to show.
 * renderContentCardsList hosts the Braze ContentCardsList in a fixed-height box, filters cards
 * through the location and reports their count. Colors come from string tokens that colorForToken
 * resolves against the current theme.
 */
package app.contentcards

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onSizeChanged
import app.compose2.Dimens
import app.fontscale.ChatImage
import app.metrics.ThemeLocals
import app.ui.card.CardContainer
import app.ui.card.cardContainerColors
import app.ui.modifier.pressClickable
import app.ui.text.pixelsToDp
import com.braze.jetpackcompose.contentcards.ContentCardsList
import com.braze.jetpackcompose.contentcards.styling.ContentCardListStyling

/**
 * Top-level instances, so every renderContentCardsList call shares these same two connections.
 */
val primaryScrollConnection = CardsScrollConnection(1)
val secondaryScrollConnection = CardsScrollConnection(0)

@Composable
fun renderCardContent(
    card: DayKey,
    onLinkClicked: (DayKey) -> Unit,
    onDataReceived: (Int) -> Unit,
    content: @Composable () -> Unit,
) {
    Box(modifier = Modifier.padding(horizontal = Dimens.X16.value, vertical = Dimens.X8.value)) {
        // Reports the measured card height and forwards taps on the whole card
        val cardModifier = Modifier
            .fillMaxWidth()
            .onSizeChanged { onDataReceived(it.height) }
            .pressClickable(onClick = { onLinkClicked(card) })
        // Both color arguments are resolved from the same token, so they receive the same color.
        CardContainer(
            modifier = cardModifier,
            colors = cardContainerColors(card.colorToken.colorForToken(), card.colorToken.colorForToken()),
        ) {
            content()
        }
    }
}
@Composable
fun renderCardOrEmpty(
    card: DayKey,
    onLinkClicked: (DayKey) -> Unit,
    onDataReceived: (Int) -> Unit,
    onAction: () -> Unit
) {
    // Computed on every composition and passed to the renderer as its single color for title, body
    // and dismiss icon.
    val safeColor = if (ThemeLocals.isDark()) ThemeLocals.colors().text.secondary else ThemeLocals.colors().text.contrast
    // Check for meaningful content: non-empty description or non-empty title
    val hasContent = card.description.isNotEmpty() || card.title.isNotEmpty()
    // A card with an image URL but no title or description still counts as empty here and reports
    // height 0.
    if (!hasContent) {
        onDataReceived(0)
    } else {
        renderCardContent(card, onLinkClicked, onDataReceived) {
            // Kind 0 is required because this passes a DayKey and a callback; any other kind would
            // cast the card to Modifier and throw.
            CardContentRenderer(0, safeColor, card, onAction)()
        }
    }
}
@Composable
fun renderContentCardsList(
    location: YearKey,
    onDataReceived: (Int) -> Unit,
    onLinkClicked: (String) -> Unit
) {
    // Nothing here writes this state, so the list height stays at pixelsToDp(90) plus Dimens.X8.
    val heightState = remember { mutableIntStateOf(90) }
    val listModifier = Modifier
        .fillMaxWidth()
        .height(pixelsToDp(heightState.intValue) + Dimens.X8.value)
        .nestedScroll(primaryScrollConnection)
        .nestedScroll(secondaryScrollConnection)
    val styling = ContentCardListStyling(
        modifier = listModifier,
        listPadding = 0,
        listBackgroundColor = Color.Transparent,
    )
    // Arguments are positional. Two lambdas report 0, one filters the cards through the location
    // and reports the count it kept, and the link handler reports the current height.
    ContentCardsList(
        null,
        { onDataReceived(0) },
        null,
        remember { { cards -> location.filter(cards).also { onDataReceived(it.size) } } },
        null,
        remember { { _ -> onDataReceived(0) } },
        { link ->
            onLinkClicked(link)
            // Runs after the link is forwarded, so the caller receives the link first and the
            // height second.
            onDataReceived(heightState.intValue)
        },
        styling,
    )
}
@Composable
fun renderCardByType(
    card: DayKey,
    onLinkClicked: (DayKey) -> Unit,
    onDataReceived: (Int) -> Unit,
    onAction: () -> Unit,
    onEmpty: (Int) -> Unit,
) {
    // NONE calls onEmpty rather than onDataReceived, so the caller learns about an empty card
    // through a separate callback.
    when (card.type) {
        DocumentType.NONE -> {
            onEmpty(0)
        }

        DocumentType.TEXT -> {
            renderCardOrEmpty(card, onLinkClicked, onDataReceived, onAction)
        }

        DocumentType.IMAGE -> {
            renderCardTitle(card, onLinkClicked, onDataReceived)
        }
    }
}
@Composable
fun renderCardTitle(
    card: DayKey,
    onLinkClicked: (DayKey) -> Unit,
    onDataReceived: (Int) -> Unit, ) {
    // The image URL is what gets shown, so an empty URL reports height 0 and composes nothing.
    val titleString = card.imageUrl
    if(titleString.isEmpty()){
        onDataReceived(0)
        return
    }

    renderCardContent(card, onLinkClicked, onDataReceived) {
        ChatImage(
            name = titleString,
            modifier = Modifier,
        )
    }
}
// Unknown tokens fall back to the surface background color
@Composable
fun String.colorForToken(): Color {
    // Matching is exact and case-sensitive, so "Brand" falls to the default. "contrast" resolves
    // to a text color rather than a surface color.
    return when (this) {
        "background"   -> ThemeLocals.colors().surface.background
        "secondary"    -> ThemeLocals.colors().surface.secondary
        "accent"       -> ThemeLocals.colors().surface.secondary
        "bubble"       -> ThemeLocals.colors().accents.bubble.background
        "contrast"     -> ThemeLocals.colors().text.contrast
        "low"          -> ThemeLocals.colors().brand.low
        "brand"        -> ThemeLocals.colors().brand.primary
        "blue_bright"  -> ThemeLocals.colors().accents.blue.secondary
        "brand_dark"   -> ThemeLocals.colors().brandVariants.dark.primary
        "content"      -> ThemeLocals.colors().surface.content
        else           -> ThemeLocals.colors().surface.background
    }
}
