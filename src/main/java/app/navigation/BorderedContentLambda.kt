/*
 * Builds the composable body for a bordered column on the profile edit screen. When kind is 0 it
 * shows a square, centred avatar above a full-width button. Any other kind shows a rounded,
 * cropped banner image above the same kind of button. In both cases the button reports its click
 * to onClick as a ScreenEvent.
 */
package app.navigation

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import app.avatar.ProfileAvatar
import app.avatar.model.AvatarState
import app.button.AppButton
import app.dimens.Corners
import app.dimens.Spacing
import app.image.NetworkImage
import app.theme.AppTheme

/**
 * Content of the bordered container on the profile edit screen:
 * kind 0 shows the avatar, any other kind shows the banner image.
 */
fun borderedContentLambda(
    state: ProfileEditViewState,
    onClick: (ScreenEvent) -> Unit,
    kind: Int,
): @Composable ColumnScope.() -> Unit = {
    when (kind) {
        // The aspect ratio of 1 keeps the avatar square at whatever width the column gives it.
        0 -> {
            ProfileAvatar(
                Modifier.align(Alignment.CenterHorizontally).aspectRatio(1f),
                AvatarState(state.avatarUrl, editable = true),
            )
            Spacer(Modifier.height(Spacing.X6.size))
            val buttonModifier = Modifier.fillMaxWidth()
            val text = stringResource(2132017995)
            // The border and content colours are picked from AppTheme.isDark. The container colour
            // is the same in both themes.
            val borderColor = if (AppTheme.isDark) AppTheme.colors.primary.dark else AppTheme.colors.primary.light
            val contentColor = if (AppTheme.isDark) AppTheme.colors.accent.value.dark else AppTheme.colors.neutral.content
            // The neutral base colour at 20% alpha lets the surface behind the button show
            // through.
            val containerColor = AppTheme.colors.neutral.base.copy(alpha = 0.2f)
            // remember is keyed on onClick, so the wrapper keeps its identity across
            // recompositions and is rebuilt only when a different onClick is passed in.
            val onClickLambda: () -> Unit = remember(onClick) { { onClick(OnAvatarClicked) } }
            AppButton(
                onClickLambda,
                text,
                buttonModifier,
                contentColor = contentColor,
                containerColor = containerColor,
                borderColor = borderColor,
            )
        }
        else -> {
            // Every kind except 0 lands here, so both 1 and -1 render the banner.
            Spacer(Modifier.height(Spacing.X8.size))
            // The clip comes before the background in the chain, so the neutral fill and the
            // cropped image both take on the rounded corners.
            val clipped = Modifier.clip(RoundedCornerShape(Corners.X2.size))
            val neutral = AppTheme.colors.neutral
            val bannerModifier = clipped
                .background(neutral.content, RectangleShape)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
            // There is no content description, and ContentScale.Crop fills the full width by
            // cutting off overflow instead of letterboxing.
            NetworkImage(state.bannerImageUrl, null, bannerModifier, contentScale = ContentScale.Crop)
            Spacer(Modifier.height(Spacing.X16.size))
            val buttonModifier = Modifier.fillMaxWidth()
            val text = stringResource(2132017995)
            val borderColor = if (AppTheme.isDark) AppTheme.colors.primary.dark else AppTheme.colors.primary.light
            val contentColor = if (AppTheme.isDark) AppTheme.colors.accent.value.dark else AppTheme.colors.neutral.content
            val containerColor = AppTheme.colors.neutral.base.copy(alpha = 0.2f)
            // This branch uses the same string resource and colours as the avatar branch. Only the
            // emitted event differs, which is OnBannerClicked here.
            val onClickLambda: () -> Unit = remember(onClick) { { onClick(OnBannerClicked) } }
            AppButton(
                onClickLambda,
                text,
                buttonModifier,
                contentColor = contentColor,
                containerColor = containerColor,
                borderColor = borderColor,
            )
        }
    }
}
