package gamification.carousel

import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.unit.Dp
import cards.Card
import functions.ComposeFunction4

/**
 * Pager page body built as a plain function object, so the pager can call it once per page index.
 */
class CarouselPageContent(private val model: GamificationCarouselUiModel, private val pageWidth: Dp, private val onCardClick: () -> Unit) : ComposeFunction4<PagerScope, Int, Composer, Int> {
    /**
     * The page must be a valid index into model.models, or the lookup throws.
     */
    override fun invoke(pagerScope: PagerScope, page: Int, composer: Composer?, changed: Int) {
        // This local shadows the property; after this line, model is the single card, not the
        // whole UI model.
        val model = model.models[page]

        // Each page is fixed to pageWidth, and its test tag is keyed by page index, so page 2 gets
        // "viewLannoTorReward2".
        Card(
            model = model,
            modifier = Modifier
                .width(pageWidth)
                .testTag("viewLannoTorReward$page"),
            onCardClick = onCardClick
        )
    }
}
