/*
 * Supplies the three slots that CreationContentLambda lays out. onAdded and onRemoved draw
 * nothing, so only the weighted middle area has content. That content is a centred column holding
 * a title string and a Lottie animation read from the app's assets. The animation is scaled to the
 * full width and loops indefinitely.
 */
package app.bestie

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieComposition

import app.flow2.StateListener

class CreationSlots: StateListener {

    @Composable
    override fun onAdded() {
    }

    @Composable
    override fun onRemoved() {
    }

    @Composable
    override fun onChanged() {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(all = Spacing.X16.size),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // The large top padding pushes the title down inside the vertically centred column, so
            // the title and animation sit below the middle.
            AppText(
                text = stringResource(id = R.string.creation_text_title),
                style = ThemeLocals.typography.title,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = Spacing.X128.size),
                color = ThemeLocals.current.colors.textPrimary,
                textAlign = TextAlign.Center,
            )

            Box(
                modifier = Modifier.fillMaxWidth(),
            ) {
                // The composition loads asynchronously and is null until the asset is parsed.
                // LottieAnimation draws nothing in the meantime.
                val composition by rememberLottieComposition(
                    spec = LottieCompositionSpec.Asset("custom_bestie_creation.lottie"),
                )

                LottieAnimation(
                    composition = composition,
                    modifier = Modifier.fillMaxWidth(),
                    iterations = Int.MAX_VALUE,
                    contentScale = ContentScale.FillWidth,
                )
            }
        }
    }

}
