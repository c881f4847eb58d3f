/*
 * Shows one gallery entry: a clickable image with its prompt as text below it, and a row of share
 * and regenerate actions at the bottom. Every state holder comes from the caller and is read or
 * written here during composition, layout and gesture callbacks. The prompt box stores its own
 * height and the long-press position in shared state, and the context popup reads them back on the
 * next recomposition. All actions are forwarded to the AnalyticsRouter.
 */
package app.gallery

import android.content.Context
import androidx.activity.compose.ManagedActivityResultLauncher
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import analytics.AnalyticsRouter
import app.chat.ui8.ChatUiUtils
import app.image2.ImagineImage
import app.sharing.api.ImageContent
import app.sharing.api.ImageContentType
import app.gallery.ShareOrRegenerateAction
import app.theme.DefaultTypography
import app.theme.appTheme
import app.ui.insets.applyWindowInsets
import app.ui.menu.rememberImageActionsContent
import app.ui.popup.ContextMenuPopup
import app.ui.scroll.rememberTextScrollState
import app.ui.scroll.textScroll
import app.ui.spacing.AppSpacer
import app.ui.text.AppText
import kotlinx.coroutines.CoroutineScope

/**
 * Holds no state of its own, so writes made here, such as the popup flag and offset, are seen by
 * whoever created the MutableState objects. index must be a valid position in imagesState whenever
 * an image is shown, because the list is indexed directly.
 */
class GalleryContent(

    private val navigator: AnalyticsRouter,
    private val scope: CoroutineScope,
    private val context: Context,
    private val onDownload: ManagedActivityResultLauncher<String, Boolean>,
    private val onDelete: ManagedActivityResultLauncher<String, Boolean>,
    private val imageBitmap: ImageBitmap?,
    private val index: Int,
    private val densityState: Density,
    private val sizeState: MutableState<Boolean>,
    private val isLoading: MutableState<Boolean>,
    private val isBusy: MutableState<Boolean>,
    private val imagesState: MutableState<MutableList<ImagineImage>>,
    private val scaleState: MutableState<Dp>,
    private val fontSizeState: MutableState<DpOffset>,
    private val onClose: () -> Unit,
    private val pendingState: MutableState<Boolean>,
    private val selectedState: MutableState<Boolean>
) {

    @Composable
    operator fun invoke(paddingValues: PaddingValues) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .applyWindowInsets()
                .padding(top = paddingValues.calculateTopPadding())
                .background(appTheme().colors.background, RectangleShape)
        ) {
            // Weight 1f gives this column all the height the action row does not use, which keeps
            // that row at the bottom while the image and prompt are centred in the space left
            // over.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Center
            ) {
                // Nothing is drawn here while either flag is set or the bitmap is null. The action
                // row still shows in every case because it sits outside this condition.
                if (!isLoading.value && !isBusy.value) {
                    imageBitmap?.let { bitmap ->
                        val prompt = imagesState.value[index].prompt
                        ChatUiUtils.ClickableImage(
                            ImageContent(
                                type = ImageContentType.DOWNLOADED_IMAGE,
                                imageBitmap = bitmap,
                                prompt = prompt
                            )
                        )
                        AppSpacer(modifier = Modifier.height(24.dp))
                        // After each layout the box's height is written to scaleState in dp,
                        // converted with densityState. For example, 300 px at density 2.0 is
                        // stored as 150 dp. pointerInput has a constant key, so the gesture
                        // detector is not restarted on recomposition.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(16.dp)
                                .background(appTheme().colors.background.copy(alpha = 0.4f), RectangleShape)
                                .onGloballyPositioned { coordinates ->
                                    scaleState.value = with(densityState) { coordinates.size.height.toDp() }
                                }
                                .pointerInput(true) {
                                    // Long press opens the actions menu at the touched position
                                    detectTapGestures(onLongPress = { offset ->
                                        fontSizeState.value = DpOffset(offset.x.toDp(), offset.y.toDp())
                                        sizeState.value = true
                                    })
                                }
                        ) {
                            AppText(
                                imagesState.value[index].prompt,
                                DefaultTypography.body,
                                Modifier
                                    .fillMaxWidth()
                                    .textScroll(rememberTextScrollState(), true),
                                appTheme().textColors.primary
                            )
                            // The popup gets sizeState, the long-press offset and the stored box
                            // height. It can only use a real height after one layout pass has
                            // written it. Copy and share receive the prompt text. Regenerate
                            // ignores its argument and reads imagesState at the moment it fires.
                            ContextMenuPopup(
                                sizeState.value,
                                fontSizeState.value,
                                scaleState.value,
                                onClose,
                                rememberImageActionsContent(
                                    imagesState.value[index].prompt,
                                    true,
                                    false,
                                    false,
                                    false,
                                    false,
                                    onClose,
                                    { text -> navigator.copyPrompt(text) },
                                    { text -> navigator.sharePrompt(context, text) },
                                    { _ -> navigator.regenerate(imagesState.value[index]) },
                                    { },
                                    null,
                                    { },
                                    null
                                )
                            )
                        }
                    }
                }
            }

            // Both callbacks only pass shared state and launchers to the router. Share gets
            // pendingState, the scope and the download launcher, and regenerate gets the delete
            // launcher and selectedState.
            ShareOrRegenerateAction.Content(
                { navigator.shareImage(pendingState, scope, context, onDownload) },
                { navigator.regenerateImage(onDelete, selectedState) }
            )
        }
    }
}
