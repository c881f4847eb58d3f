/*
 * Renders the outcome of one image generation request: a loading, loaded or error media view, the
 * prompt text, an optional feedback bar and, once an image URI exists, an info sheet and an action
 * bar. The caller owns the dialog visibility states, the leave flag and the save flag. The back
 * handler, dialogs and buttons here flip those flags, so the caller sees each change. Result
 * changes go through actions, keyed by requestId. Navigation goes through viewModel, and analytics
 * events go through navigator.
 */
package app.imagine2

import alerts.PrivacyDialog
import analytics.AnalyticsRouter
import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import app.chat.input.MediaStates
import app.ui.nav2.ResultActions
import app.chat.input.errorState
import app.chat.input.imageState
import app.navigation.bottomsheet.NavigationActions
import dialogs.DialogButton
import dimens.Spacing
import feedback.FeedbackBar
import feedback.FeedbackModel
import imagine.ImagineError
import insets.insetsPadding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import media.MediaView
import prompt.PromptText
import scroll.rememberVerticalScrollState
import scroll.verticalScrolling
import sheets.ImageInfoSheet
import styles.BodyTextStyle
import styles.TitleTextStyle
import texts.DialogText
import theme.AppTheme
import ui.backpress.MessageHolder

@Composable
fun ImagineResultScreen(
    paddingValues: PaddingValues,
    result: UiImagineResultState,
    viewModel: NavigationActions,
    actions: UiState,
    requestId: String,
    showConfirmDialog: MutableState<Boolean>,
    showRetryDialog: MutableState<Boolean>,
    flagState: MutableState<Boolean>,
    showReportDialog: MutableState<Boolean>,
    navigator: AnalyticsRouter,
    scope: CoroutineScope,
    context: Context,
    launcher: MessageHolder,
    shareLauncher: MessageHolder,
    saveState: MutableState<Boolean>,
) {
    // Delegating to the caller's states lets the lambdas below assign plain booleans while still
    // writing through to the shared MutableState objects.
    var showConfirm by showConfirmDialog
    var showRetry by showRetryDialog
    var showReport by showReportDialog
    // Every navigateBack call in this screen is preceded by setting flag to true.
    var flag by flagState

    // Leaving while an image is pending or failed asks for confirmation first
    BackHandler {
        // Loading is checked before error, so a result that is both loading and failed shows the
        // leave confirmation, not the retry one. Only a finished result without an error navigates
        // back at once.
        when {
            result.loading -> showConfirm = true
            result.error != null -> showRetry = true
            else -> {
                flag = true
                viewModel.navigateBack()
            }
        }
    }

    // Both leave dialogs share a title and confirm action and differ only in body text. Confirm
    // leaves the screen, and dismiss only hides the dialog.
    if (showConfirm) {
        PrivacyDialog(
            confirmButton = DialogButton(
                stringResource(R.string.image_gallery_dialog_subtitle),
                {
                    flag = true
                    viewModel.navigateBack()
                },
                true
            ),
            dismissButton = DialogButton(stringResource(R.string.dialog_ok), { showConfirm = false }),
            title = DialogText(stringResource(R.string.image_gallery_dialog_title), TitleTextStyle()),
            text = DialogText(stringResource(R.string.lets_try_again), BodyTextStyle())
        )
    }
    if (showRetry) {
        PrivacyDialog(
            confirmButton = DialogButton(
                stringResource(R.string.image_gallery_dialog_subtitle),
                {
                    flag = true
                    viewModel.navigateBack()
                },
                true
            ),
            dismissButton = DialogButton(stringResource(R.string.dialog_ok), { showRetry = false }),
            title = DialogText(stringResource(R.string.image_gallery_dialog_title), TitleTextStyle()),
            text = DialogText(stringResource(R.string.imagine_retry_confirm_question), BodyTextStyle())
        )
    }
    if (showReport) {
        PrivacyDialog(
            confirmButton = DialogButton(
                stringResource(R.string.report_interstial_dialog_subtitle),
                {
                    // Marks the stored result for this request as reported and clears its error
                    // before closing the dialog.
                    actions.recompute(requestId) {
                        it.copy(reported = 1, error = null)
                    }
                    showReport = false
                },
                true
            ),
            dismissButton = DialogButton(stringResource(R.string.dialog_ok), { showReport = false }),
            title = DialogText(stringResource(R.string.report_dialog_title), TitleTextStyle()),
            text = DialogText(stringResource(R.string.report_dialog_question), BodyTextStyle())
        )
    }

    // The outer column fills the screen. The inner column scrolls and takes weight 1f, so the
    // action bar below stays pinned at the bottom.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .insetsPadding()
            .padding(top = paddingValues.calculateTopPadding())
            .background(AppTheme.theme.colors.background)
            .testTag("containerImagineResult")
    ) {
        Column(
            modifier = Modifier
                .padding(horizontal = Spacing.X16.size)
                .verticalScrolling(rememberVerticalScrollState(), true)
                .weight(1f)
        ) {
            val error = result.error
            // Loading wins over a URI. The error branch runs whenever the result is not loading
            // and has no URI, even if error is null, in which case the message is empty.
            if (result.loading) {
                MediaView(
                    state = MediaStates.Loading,
                    modifier = Modifier.testTag("imageLoading")
                )
            } else if (result.uri != null) {
                MediaView(
                    state = imageState(url = result.uri),
                    modifier = Modifier.testTag("imageLoaded"),
                    onImageLoaded = { saveState.value = true }
                )
            } else {
                // isModerated is passed to errorState beside the message, so the error view can
                // tell a moderated result from a plain failure.
                val isModerated = error is ImagineError.Moderated
                val message = when (error) {
                    is ImagineError.Moderated -> stringResource(2132017612)
                    ImagineError.Failed -> stringResource(2132017686)
                    null -> ""
                }
                MediaView(
                    state = errorState(
                        cancelOnClick = { showConfirm = true },
                        retryOnClick = { actions.retry(requestId) },
                        isModerated = isModerated,
                        message = message
                    ),
                    modifier = Modifier.testTag("imageNotLoaded")
                )
            }
            PromptText(
                Modifier.padding(top = Spacing.X16.size), null, null, requestId, null,
                null, 0, false, null, false, true
            )
            // The feedback bar appears only when the result carries an imageId, and every callback
            // receives that id.
            result.imageId?.let { imageId ->
                FeedbackBar(
                    model = FeedbackModel(
                        2132017560,
                        { actions.onLikeClick(imageId) },
                        { actions.onDislikeClick(imageId) },
                        { actions.onFeedbackClick(imageId) }
                    )
                )
            }
        }
        if (result.uri != null) {
            // showInfo is remembered inside this branch, so it resets to false whenever the branch
            // leaves composition, for example when the URI becomes null.
            var showInfo by remember { mutableStateOf(false) }
            ImageInfoSheet(
                showInfo,
                { showInfo = false },
                { navigator.onImageInfoClick(result) }
            )
            ResultActions.Bar(
                onRegenerate = {
                    actions.regenerate(result, requestId)
                    showReport = false
                },
                onSave = {
                    navigator.onSaveClick()
                    if (saveState.value) {
                        // The analytics event is always sent, but the save launcher runs only once
                        // the image has loaded.
                        scope.launch { launcher.launch(context) }
                    }
                },
                onShare = {
                    navigator.onShareClick()
                    scope.launch { actions.share(context, result, requestId, shareLauncher) }
                },
                onMore = { showInfo = true }
            )
        }
    }
}
