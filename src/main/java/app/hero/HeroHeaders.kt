/*
 * Draws the header blocks of dynamic flow steps in Compose. HeroHeader stacks a round image, a
 * title and a subtitle, while CompositeHeader stacks only a title and a subtitle. Both fill the
 * width with Dimens.X16 side padding, centre every child horizontally, and take their text styles
 * and colours from AppTheme, with the title in the primary text colour and the subtitle in the
 * secondary one. HeroHeader uses a small heading style and CompositeHeader a medium one.
 */
package app.hero

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextAlign
import app.text.AppText
import coil.compose.AsyncImage
import dimens.Dimens
import theme.AppTheme

/** Headers of the dynamic flow steps. */
object HeroHeaders {

    /** A step's introduction: a round picture, its title and the subtitle under it, centred. */
    @Composable
    fun HeroHeader(url: String, title: String, subtitle: String) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.X16.size),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Coil loads the picture asynchronously from url, and a null contentDescription marks
            // it as decorative for accessibility services. The fixed size, a 1:1 aspect ratio and
            // the CircleShape clip make it round, and Crop fills that square by cutting off the
            // overflow of non-square pictures instead of stretching them.
            AsyncImage(
                model = url,
                contentDescription = null,
                modifier = Modifier.size(Dimens.X180.size).aspectRatio(1f).clip(CircleShape),
                contentScale = ContentScale.Crop,
            )
            // Spacers set the gaps here because Arrangement.Center only centres the group and adds
            // no space between children.
            Dimens.X16.VerticalSpacer()
            AppText(text = title, style = AppTheme.typography.heading.small, color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center)
            Dimens.X16.VerticalSpacer()
            AppText(text = subtitle, style = AppTheme.typography.body.regular.small,
                color = AppTheme.colors.text.secondary, textAlign = TextAlign.Center)
        }
    }

    /** A step's title with its subtitle under it, centred. */
    @Composable
    fun CompositeHeader(title: String, subTitle: String) {
        // spacedBy puts the Dimens.X8 gap between title and subtitle, so no spacers are needed.
        Column(
            modifier = Modifier.fillMaxWidth().padding(horizontal = Dimens.X16.size),
            verticalArrangement = Arrangement.spacedBy(Dimens.X8.size),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AppText(text = title, style = AppTheme.typography.heading.medium, color = AppTheme.colors.text.primary,
                textAlign = TextAlign.Center)
            AppText(text = subTitle, style = AppTheme.typography.body.regular.medium,
                color = AppTheme.colors.text.secondary, textAlign = TextAlign.Center)
        }
    }
}
