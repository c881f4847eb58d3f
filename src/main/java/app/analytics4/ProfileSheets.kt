/*
 * Groups stateless helpers for several unrelated jobs: Gson parsers that build event model types
 * and rethrow read failures as JsonParseException, chat message checks based on EmojiMatcher, form
 * layout assembly, and a camera path that turns NV21 bytes into a JPEG and then into a rotated
 * Bitmap. It also holds event persistence routed through EventStore and guarded by CrashShield,
 * Compose screens for the profile fill wizard, external profile and tools-in-chat, and a
 * sealed-subclass lookup over class descriptors. In the wizard, profileFillWizardScreen owns the
 * view model and hands its state down through profileFillWizardContent to profileFillWizardStep,
 * which pages through the wizard's screens.
 */
package app.analytics4

import ads.AdViewData
import adstyle.AdTextStyles
import adview.NativeAdView
import aliases.ResolvedTypeAlias
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ImageFormat
import android.graphics.Matrix
import android.graphics.YuvImage
import android.media.Image
import android.text.StaticLayout
import android.util.Log
import android.view.View
import android.view.ViewParent
import androidx.annotation.ColorInt
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.BasicAlertDialog
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.window.DialogProperties
import androidx.hilt.navigation.compose.hiltViewModel
import attachments.isMedia
import badges.BadgeData
import buttons.PrimaryButton
import cards.SelectableCard
import chips.ToolChip
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy
import co.landero.luzia.core.tools.presentation.toolsinchat.ToolsInChatViewActions
import co.landero.luzia.core.tools.presentation.toolsinchat.ToolsInChatViewEvents
import co.landero.luzia.features.profile.presentation.profile.ProfileScreenViewActions
import co.landero.luzia.features.profile.presentation.profilefill.wizard.ProfileFillWizardViewActions
import com.google.common.base.VerifyException
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.google.gson.JsonParser
import com.google.mlkit.common.MlKitException
import common.exitConfirmationDialog
import common.firstNonBlank
import components.ComponentType
import app.crash.CrashShield
import descriptors.ClassEntry
import descriptors.ClassModality
import descriptors.PackageEntry
import descriptors.TypeAliasEntry
import dimens.Dimens
import emoji.EmojiMatcher
import events.EventCollection
import form.FormComponent
import images.SizedImage
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import kotlin.math.roundToInt
import kotlin.reflect.jvm.internal.impl.resolve.scopes.MemberScope
import kotlin.reflect.jvm.internal.impl.resolve.scopes.g_2
import layout.ActionItem
import layout.FormMessageLayout
import layoutcompat.StaticLayoutCompat
import loading.fullScreenLoader
import logging.InternalLogger
import logging.LogLevel
import logging.LogTarget
import lookup.LookupReason
import nested.NestedLayoutState
import presence.UserPresence
import profile.ProfileContent
import profile.ProfileViewModel
import profile.handleProfileEvent
import profile.profileFillExitContent
import resolve.DeclarationNameComparator
import resolve.TypeChecks
import rum.DdCls
import rum.ErrorEventView
import rum.Graphql
import rum.GraphqlOperationType
import rum.LongTaskEventSession
import rum.LongTaskEventSessionType
import rum.Os
import rum.Usr
import rumview.RumViewMeta
import runtime.PolicyValue
import runtime.ValuePolicy
import support.formatMessage
import support.screenPadding
import text.AppText
import theme.AppTheme
import tokens.IconSizes
import tokens.Spacing
import toolitems.ToolEntryItem
import toolitems.ToolPlaceholderItem
import app.navigation4.ToolsInChatViewModel
import app.navigation4.ToolsInChatViewState
import tracking.LoadingDialog
import tracking.OnStartEffect
import tracking.TrackScreenView
import wizard.ImageSize
import wizard.ProfileFillWizardViewModel
import app.onboarding3.ProfileFillWizardViewState
import wizard.WizardButtonState
import wizard.WizardOption
import wizard.handleWizardEvent
import wizard.scrollToCurrentScreen
import wizard.wizardOptionLabel
import wizard.wizardPage

object ProfileSheets {
    /**
     * A missing "device_pixel_ratio" key gives a null ratio through the safe call. Each of the
     * three caught exception types is rethrown as JsonParseException with the original as its
     * cause, and any other exception passes through unchanged. The same rule holds for the other
     * JsonObject parsers below.
     */
    fun parseDevicePixelRatio(jsonObject: JsonObject): DdCls = try {
        DdCls((jsonObject.get("device_pixel_ratio")
            ?.asNumber))
    } catch(e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type DdCls", e)
    } catch(e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type DdCls", e)
    } catch(e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type DdCls", e)
    }
    /**
     * Every field is optional, because a missing key becomes null. The last argument collects
     * every entry whose key is not in Usr.RESERVED_PROPERTIES, in the object's iteration order
     * since LinkedHashMap keeps insertion order, so unknown keys survive as raw JsonElement
     * values.
     */
    fun parseUser(jsonObject: JsonObject): Usr = try {
        Usr(
        (jsonObject.get("id")
            ?.asString),
        (jsonObject.get("name")
            ?.asString),
        (jsonObject.get("email")
            ?.asString),
        (jsonObject.get("anonymous_id")
            ?.asString),
        (LinkedHashMap<String, JsonElement>()
            .apply { jsonObject.entrySet().forEach { if(Usr.RESERVED_PROPERTIES.contains(it.key).not()) this[it.key] = it.value } })
        )
    } catch(e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Usr", e)
    } catch(e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Usr", e)
    } catch(e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Usr", e)
    }
    /**
     * For count 2 or less, every index gets Offset.Zero. For count 3, index 0 gets (x, y), index 1
     * gets zero and index 2 gets (x, -y). For count 4 or more, indices 0 to 3 get (x, y), (-x, y),
     * (x, -y) and (-x, -y), and every later index gets zero. Both index constants are 3, so a
     * change to centerThreshold moves both cases together.
     */
    fun cornerOffset(dimens: Dimens, index: Int, count: Int): Offset {
        val centerThreshold = 2
        val bottomLeftIndex = centerThreshold + 1
        val bottomCenterIndex = centerThreshold + 1
        return when {
            count > centerThreshold -> when (index) {
                0 -> Offset(dimens.cornerOffsetX, dimens.cornerOffsetY)
                1 -> if (count == bottomCenterIndex) Offset.Zero else Offset(-dimens.cornerOffsetX, dimens.cornerOffsetY)
                centerThreshold -> Offset(dimens.cornerOffsetX, -dimens.cornerOffsetY)
                bottomLeftIndex -> Offset(-dimens.cornerOffsetX, -dimens.cornerOffsetY)
                else -> Offset.Zero
            }
            else -> Offset.Zero
        }
    }
    fun userDisplayName(user: User) = user.name.firstNonBlank()
    /**
     * A parent that is still attached wins. Otherwise the tag value is returned only if it is a
     * ViewParent, and a missing tag or a value of any other type gives null.
     */
    fun findParentView(view: View): ViewParent? {
        view.parent?.let { return it }
        // Views detached from their parent keep a reference to it in this tag.
        val tagParent = view.getTag(2131362594)
        return tagParent as? ViewParent
    }
    /**
     * True only for an emoji-only message that is not a reply, meaning replyTo is null.
     */
    fun isTopLevelEmojiMessage(message: Message): Boolean =
        isEmojiOnlyMessage(message) && message.replyTo == null
    /**
     * Only the number of regex matches is checked, and it must be at most 3. Other characters in
     * the text do not affect the result.
     */
    fun isEmojiOnlyMessage(message: Message): Boolean =
        EmojiMatcher.containsEmoji(message)
            && EmojiMatcher.emojiRegex.findAll(message.text).count() <= 3
    /**
     * Unlike isEmojiOnlyMessage, there is no limit on the count. The message qualifies only when
     * removing every regex match leaves the text empty.
     */
    fun isMarkupOnlyMessage(message: Message): Boolean {
        if(!EmojiMatcher.containsEmoji(message)) return false
        return EmojiMatcher.emojiRegex.replace(message.text, "").isEmpty()
    }
    /**
     * A null or empty attachment list returns false before any attachment is examined.
     */
    fun hasMediaAttachment(message: Message): Boolean {
        val attachments = message.attachments
        if(attachments.isNullOrEmpty()) return false
        return attachments.any { it.isMedia() }
    }
    /**
     * Each section is filtered on its own, and within a section the first block of the requested
     * type wins, so later duplicates are ignored.
     */
    fun buildFormMessageLayout(id: String, blocks: ArrayList<FormComponent>): FormMessageLayout {
        val s1Blocks = blocks.filter { it.sectionId == "s1" }
        val layoutTitle = s1Blocks.firstOrNull { it.type == ComponentType.TEXT_INPUT }?.value ?: ""
        val carouselBlock = s1Blocks.firstOrNull { it.type == ComponentType.CAROUSEL }
        val selectorBlock = s1Blocks.firstOrNull { it.type == ComponentType.SELECTOR_BUTTONS }
        val s4Blocks = blocks.filter { it.sectionId == "s4" }
        val optionsBlock = s4Blocks.firstOrNull { it.type == ComponentType.EXTENDED_SELECTOR_BUTTONS }
        val s3Blocks = blocks.filter { it.sectionId == "s3" }
        val multiSelectBlock = s3Blocks.firstOrNull { it.type == ComponentType.EXTENDED_SELECTOR_BUTTONS }
        val s5Blocks = blocks.filter { it.sectionId == "s5" }
        val consentBlock = s5Blocks.firstOrNull { it.type == ComponentType.TEXT_INPUT }

        // A missing block still yields an ActionItem, with empty title and value, rather than
        // null.
        fun extractActionLayout(block: FormComponent?) = ActionItem(
            block?.title ?: "",
            block?.value ?: ""
        )

        // The third and sixth constructor arguments are fixed as an empty string and null. The
        // ninth argument splits the s2 selector's value on commas, drops empty pieces and pairs
        // each piece with the block's title. For example, "a,,b" gives two items, ("title","a")
        // and ("title","b"). A value of "," or a missing block gives null instead of an empty
        // list.
        return FormMessageLayout(
            id,
            layoutTitle,
            "",
            extractActionLayout(carouselBlock),
            extractActionLayout(selectorBlock),
            null,
            extractActionLayout(optionsBlock),
            extractActionLayout(multiSelectBlock),
            blocks.filter { it.sectionId == "s2" }
                .firstOrNull { it.type == ComponentType.SELECTOR_BUTTONS }
                ?.let { block ->
                    block.value?.split(",")
                        ?.filter { it.isNotEmpty() }
                        ?.map { actionId -> ActionItem(block.title, actionId) }
                        ?.takeIf { it.isNotEmpty() }
                },
            consentBlock?.value ?: ""
        )
    }
    /**
     * A factor of NaN or 1 and above leaves the color as it is. Otherwise alpha is multiplied, so
     * alpha 0.8 with factor 0.5 becomes 0.4.
     */
    fun withAlphaFactor(argb: Color, factor: Float) = when {
    factor.isNaN() || factor >= 1f -> argb
    else -> argb.copy(alpha = argb.alpha * factor)
}
    /**
     * The frame bytes must be NV21 data for width by height.
     */
    @Throws(MlKitException::class)
    fun decodeRotatedBitmap(
        byteBuffer: ByteBuffer,
        width: Int,
        height: Int,
        rotation: Int,
    ): Bitmap {
        val imageBytes: ByteArray
        // The backing array is used whole, without copying, when it starts at offset 0. Otherwise
        // the buffer is rewound, which moves its position back to 0, and limit() bytes are copied.
        if (byteBuffer.hasArray() && byteBuffer.arrayOffset() == 0) {
            imageBytes = byteBuffer.array()
        } else {
            byteBuffer.rewind()
            imageBytes = ByteArray(byteBuffer.limit())
            byteBuffer.get(imageBytes)
        }
        // The pixels are compressed to JPEG at quality 100 and decoded again to get a Bitmap. The
        // rotation then uses the decoded bitmap's own size, not the width and height passed in.
        val jpegBytes = convertNv21ToJpeg(width, imageBytes, height)
        val bitmap = BitmapFactory.decodeByteArray(jpegBytes, 0, jpegBytes.size)
        return rotateBitmap(bitmap, rotation, bitmap.width, bitmap.height)
    }
    /**
     * Does nothing once CrashShield reports this object as crashing. Any Throwable goes to
     * CrashShield.handleThrowable instead of reaching the caller.
     */
    @JvmStatic
    @Synchronized
    fun persistEvents(eventsToPersist: EventCollection) {
        if (CrashShield.isObjectCrashing(ProfileSheets::class.java)) return
        try {
            // The pending events are loaded, merged and then saved as a whole. Because the method
            // is @Synchronized, it cannot interleave this read-modify-write with persistAppEvents.
            val pendingEvents = EventStore.getPendingEvents()
            for (eventKey in eventsToPersist.keySet()) {
                // A key with no value throws before savePendingEvents runs, so the whole batch,
                // including keys already merged in memory, is dropped.
                val persistedEvents = eventsToPersist.get(eventKey)
                    ?: error("Required value was null.")
                pendingEvents.addEvents(eventKey, persistedEvents.getEventsToPersist())
            }
            EventStore.savePendingEvents(pendingEvents)
        } catch (t: Throwable) {
            CrashShield.handleThrowable(ProfileSheets::class.java, t)
        }
    }
    @JvmStatic
    @Synchronized
    fun persistAppEvents(accessTokenAppIdPair: TokenAppPair, appEvents: SessionEvents) {
        if (CrashShield.isObjectCrashing(ProfileSheets::class.java)) return
        try {
            val pendingEvents = EventStore.getPendingEvents()
            pendingEvents.addEvents(accessTokenAppIdPair, appEvents.getEventsToPersist())
            EventStore.savePendingEvents(pendingEvents)
        } catch (t: Throwable) {
            CrashShield.handleThrowable(ProfileSheets::class.java, t)
        }
    }
    fun resolvePresence(
        user: User,
        userPresence: UserPresence,
        reactingUser: User?,
    ): Boolean {
        // With a null reactingUser the comparison is against null, so any user with a non-null id
        // gets othersPresence.
        if (user.id == reactingUser?.id) {
            return userPresence.ownPresence
        }
        return userPresence.othersPresence
    }
    /**
     * The message is formatted only when the condition fails, so passing checks cost nothing
     * beyond the boolean test.
     */
    fun verifyCondition(template: String, arg: Any?, condition: Boolean) {
        if (!condition) throw VerifyException(formatMessage(template, arg))
    }
    /**
     * With rot 0 the bitmap is only cropped to iw by ih. Any other value rotates it by that many
     * degrees with filtering, so 90 or 270 swaps the output width and height.
     */
    fun rotateBitmap(bitmap: Bitmap, rot: Int, iw: Int, ih: Int): Bitmap {
        if (rot == 0) {
            return Bitmap.createBitmap(bitmap, 0, 0, iw, ih)
        }
        val matrix = Matrix()
        matrix.postRotate(rot.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, iw, ih, matrix, true)
    }
    @Throws(MlKitException::class)
    fun convertNv21ToJpeg(w: Int, nv21: ByteArray, h: Int): ByteArray {
        val yuv = YuvImage(nv21, ImageFormat.NV21, w, h, null)
        try {
            ByteArrayOutputStream().use { out ->
                yuv.compressToJpeg(android.graphics.Rect(0, 0, w, h), 100, out)
                return out.toByteArray()
            }
        } catch (e: IOException) {
            Log.w("ImageConvertUtils", "Error closing ByteArrayOutputStream")
            throw MlKitException("Image conversion error from NV21 format", e)
        }
    }
    /**
     * Copies samples from this plane into output starting at offset, writing every stride-th byte.
     * A stride of 2 leaves the bytes in between for another plane to fill.
     */
    fun Image.Plane.copyPlaneBuffer(
        width: Int,
        height: Int,
        output: ByteArray,
        offset: Int,
        stride: Int,
    ) {
        buffer.rewind()
        // bytesPerRow holds the ceiling of limit / rowStride, which is the number of rows the
        // buffer spans. For example, a limit of 307200 with a rowStride of 640 gives 480. An empty
        // buffer gives 0 and returns early.
        val bytesPerRow = (buffer.limit() + rowStride - 1) / rowStride
        if (bytesPerRow == 0) return
        // The samples taken per row shrink when the plane has fewer rows than height. With width
        // 640 and height 480, a plane of 480 rows takes 640 samples per row, and a plane of 240
        // rows takes 640 / 2 = 320.
        val count = width / (height / bytesPerRow)
        var outputIndex = offset
        var inputRowOffset = 0
        for (row in 0 until bytesPerRow) {
            var pixelPos = inputRowOffset
            for (column in 0 until count) {
                // The input advances by pixelStride within a row and by rowStride between rows, so
                // padding bytes in the plane are skipped.
                output[outputIndex] = buffer[pixelPos]
                outputIndex += stride
                pixelPos += pixelStride
            }
            inputRowOffset += rowStride
        }
    }
    @Composable
    fun profileFillWizardStep(
        modifier: Modifier,
        state: ProfileFillWizardViewState,
        onAction: (ProfileFillWizardViewActions) -> Unit,
    ) {
        // The page count is read through a lambda, so it follows state.screens as that list
        // changes.
        val pagerState = rememberPagerState(pageCount = { state.screens.size })
        // Keyed on currentScreen, so the pager scrolls again only when the current screen changes.
        LaunchedEffect(state.currentScreen) {
            scrollToCurrentScreen(state, pagerState, onAction)
        }
        // User swiping is turned off, so the page moves only through state changes. Two pages on
        // each side of the visible one stay composed.
        HorizontalPager(
            state = pagerState,
            modifier = modifier,
            beyondViewportPageCount = 2,
            userScrollEnabled = false,
        ) { page ->
            wizardPage(page, state, onAction)
        }
    }
    @Composable
    fun sheetHeader(title: String, subtitle: String) {
        AppText(
            title,
            AppTheme.typography.headings.h5,
            Modifier.padding(horizontal = Spacing.X16.size),
            AppTheme.colors.text.primary,
            TextAlign.Center
        )
        Spacing.X8.Spacer()
        AppText(
            subtitle,
            AppTheme.typography.body.regular.medium,
            Modifier.padding(horizontal = Spacing.X16.size),
            AppTheme.colors.text.secondary,
            TextAlign.Center
        )
    }
    /**
     * Shows a badge icon, its amount and a one-line description, all centered in a fixed-width
     * column.
     */
    @Composable
    fun badgeItem(data: BadgeData, modifier: Modifier = Modifier) {
        // Only ordinals 0 and 1 are handled. Any further enum constant in the badge type throws at
        // composition until a branch is added here.
        val description = when (data.type.ordinal) {
            0 -> stringResource(2132018576)
            1 -> stringResource(2132017593, data.requirement)
            else -> throw NoWhenBranchMatchedException()
        }
        // The icon comes from the dark or light variant according to the current theme. A tint of
        // Color.Unspecified keeps the icon's own colors.
        val iconRes = if (AppTheme.isDarkTheme) data.type.darkIcon else data.type.lightIcon
        Column(
            modifier = modifier.width(Spacing.X64.size),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Icon(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(IconSizes.X64.size),
                tint = Color.Unspecified,
            )
            Spacing.X4.Spacer()
            AppText(
                stringResource(2132017597, data.amount),
                AppTheme.typography.body.semiBold.small,
                Modifier.fillMaxWidth(),
                AppTheme.colors.text.primary,
                TextAlign.Center
            )
            Spacing.X2.Spacer()
            AppText(
                description,
                AppTheme.typography.body.regular.xSmall,
                Modifier.fillMaxWidth(),
                AppTheme.colors.text.tertiary,
                TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }
    @Composable
    fun adBanner(modifier: Modifier, adViewData: AdViewData) {
        val title = adViewData.title
        // Nothing is drawn unless both the title and the description are non-null.
        if (title != null) {
            val description = adViewData.description
            if (description != null) {
                val styles = AdTextStyles(
                    titleStyle = AppTheme.typography.body.regular.large.copy(color = AppTheme.colors.text.primary),
                    descriptionStyle = AppTheme.typography.body.regular.small.copy(color = AppTheme.colors.text.tertiary),
                )
                NativeAdView(adViewData.ad, title, description, modifier, styles, null, true)
            }
        }
    }
    @Composable
    fun wizardHeaderImage(size: ImageSize) {
        // The size animates whenever size switches between LARGE and any other value, instead of
        // jumping.
        val imageSize = animateDpAsState(
            (if (size == ImageSize.LARGE) IconSizes.X80 else IconSizes.X48).size,
            label = "Size",
        )
        SizedImage(
            Modifier.padding(horizontal = Spacing.X16.size),
            imageSize.value,
            painterResource(2131231288),
            ""
        )
    }
    @Composable
    fun profileExternalUserScreen(
        userId: String,
        onNavigateBack: () -> Unit,
        onNavigateToChat: (String) -> Unit,
    ) {
        // Until the loaded user fills in a non-empty id, a full-screen loader is shown.
        val viewModel: ProfileViewModel = hiltViewModel()
        val state = viewModel.stateHolder.state.collectAsState()
        val context = LocalContext.current
        val clipboardManager = LocalClipboardManager.current
        // The user is loaded from the screen-view callback, and the profile is refreshed each time
        // the screen starts.
        TrackScreenView("ProfileExternalUserScreen", null) { viewModel.loadUser(userId) }
        OnStartEffect(null) { viewModel.refresh() }
        androidx.work.D_2.n(viewModel) { event ->
            handleProfileEvent(event, onNavigateBack, onNavigateToChat, context, clipboardManager, state)
        }
        Column(modifier = Modifier.fillMaxSize()) {
            if (state.value.id.isEmpty()) {
                fullScreenLoader(Modifier.fillMaxSize())
            } else {
                ProfileContent(state.value, viewModel::onViewAction)
            }
        }
    }
    @Composable
    fun profileFillWizardContent(
        state: ProfileFillWizardViewState,
        onAction: (ProfileFillWizardViewActions) -> Unit,
    ) {
        // The Scaffold's inner padding goes to the pager so content is not drawn under the
        // scaffold's bars.
        Scaffold(
            modifier = Modifier.fillMaxSize().screenPadding(),
            containerColor = AppTheme.colors.surface.background,
        ) { padding ->
            profileFillWizardStep(Modifier.padding(padding), state, onAction)
        }
    }
    @Composable
    fun profileFillWizardScreen(
        policy: ProfileFillPolicy,
        onClose: () -> Unit,
        onGoToProfile: () -> Unit,
        onNavigate: (String) -> Unit,
    ) {
        // Two separate exit interfaces exist. showExitDialog is local state that handleWizardEvent
        // receives and can set, while showExitSheet comes from the view model's state.
        val viewModel: ProfileFillWizardViewModel = hiltViewModel()
        val state = viewModel.stateHolder.state.collectAsState()
        val keyboardController = LocalSoftwareKeyboardController.current
        val showExitDialog = remember { mutableStateOf(false) }
        if (showExitDialog.value) {
            exitConfirmationDialog(
                { showExitDialog.value = false },
                { option ->
                    showExitDialog.value = false
                    viewModel.onExitConfirmed(option)
                }
            )
        }
        if (state.value.showExitSheet) {
            dismissibleSheet(
                { viewModel.dismissSheet() },
                { action -> viewModel.onViewAction(action) }
            )
        }
        androidx.work.D_2.n(viewModel) { event ->
            handleWizardEvent(event, onNavigate, onClose, onGoToProfile, keyboardController, showExitDialog)
        }
        // The wizard starts with the given policy from the screen-view callback. The content is
        // composed only while isContentVisible is true, but the loading dialog is composed
        // whatever that flag is.
        TrackScreenView("ProfileFillWizardScreen", null) { viewModel.start(policy) }
        LoadingDialog(state.value.isLoading, { viewModel.dismissLoading() })
        if (state.value.isContentVisible) {
            profileFillWizardContent(state.value, viewModel::onViewAction)
        }
    }
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun dismissibleSheet(
        onDismiss: () -> Unit,
        onSelect: (ProfileFillWizardViewActions) -> Unit,
    ) {
        // Turning off the platform default width lets the content use the full screen width, less
        // screenPadding. The same onDismiss serves both for dismissing outside the dialog and for
        // the content's own dismiss.
        BasicAlertDialog(
            onDismissRequest = onDismiss,
            modifier = Modifier.screenPadding(),
            properties = DialogProperties(usePlatformDefaultWidth = false),
        ) {
            profileFillExitContent(onSelect, onDismiss)
        }
    }
    @Composable
    fun toolsInChatCompact(
        onEvent: (ToolsInChatViewEvents) -> Unit,
    ) {
        // Collects the view model's state and renders it with toolsInChatList, so clicks go back
        // to the view model's onViewAction.
        val viewModel: ToolsInChatViewModel = hiltViewModel()
        val state = viewModel.stateHolder.state.collectAsState()
        androidx.work.D_2.n(viewModel, onEvent)
        toolsInChatList(state.value, viewModel::onViewAction)
    }
    @Composable
    fun toolsInChatList(
        items: ToolsInChatViewState,
        onAction: (ToolsInChatViewActions) -> Unit,
    ) {
        val state = items
        Column(modifier = Modifier) {
            // The chips sit in one horizontally scrollable row with 8-step spacing, so any number
            // of tools fits without wrapping.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .horizontalScroll(rememberScrollState())
                    .padding(horizontal = Spacing.X16.size)
                    .padding(bottom = Spacing.X8.size),
                horizontalArrangement = Arrangement.spacedBy(Spacing.X8.size),
            ) {
                for (item in state.tools) {
                    when (item) {
                        // Placeholder items take no space, and any item type other than the two
                        // handled here throws at composition.
                        ToolPlaceholderItem -> Unit
                        is ToolEntryItem -> {
                            val tool = item.tool
                            ToolChip(tool.title, tool.icon) { onAction(ToolsInChatViewActions.OnToolClick(item)) }
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
            }
        }
    }
    @Composable
    fun confirmDialog(
        option: WizardOption,
        selected: Boolean,
        onSelect: (WizardOption) -> Unit,
    ) {
        // A click on a card that is already selected does nothing, and only an unselected option
        // reaches onSelect.
        SelectableCard(onClick = { if (!selected) onSelect(option) }) {
            wizardOptionLabel(option)
        }
    }
    @Composable
    fun loadingOverlay(
        state: ProfileFillWizardViewState,
        button: WizardButtonState?,
    ) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // Progress is passed as a lambda, so the indicator reads state.progress when it draws.
            LinearProgressIndicator(
                progress = { state.progress },
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors.progress.indicator,
                trackColor = AppTheme.colors.progress.track,
            )
            // With a null button the default text resource is used, the button is enabled and not
            // loading, and a click does nothing.
            PrimaryButton(
                onClick = { button?.onClick?.invoke() },
                text = stringResource(button?.textRes ?: 2132018195),
                modifier = Modifier.padding(Spacing.X16.size).fillMaxWidth(),
                enabled = button?.isEnabled ?: true,
                isLoading = button?.isLoading ?: false,
            )
        }
    }
    /**
     * The default is computed only when value is NaN, so an expensive default costs nothing for
     * real numbers.
     */
    fun orDefaultFloat(value: Float, defaultValue: () -> Float) = 
    if (value.isNaN()) defaultValue() else value
    /**
     * Alpha is kept, and each RGB channel is scaled, rounded and capped at 255. With factor 1.2,
     * red 230 becomes 276 and is capped at 255. With factor 0.5, green 101 becomes 50.5, which
     * rounds up to 51.
     */
    @ColorInt
    fun scaleColorBrightness(
        factor: Float,
        @ColorInt color: Int,
    ): Int = color.let { color ->
        val a = android.graphics.Color.alpha(color)
        val r = (android.graphics.Color.red(color) * factor).roundToInt()
        val g = (android.graphics.Color.green(color) * factor).roundToInt()
        val b = (android.graphics.Color.blue(color) * factor).roundToInt()
        android.graphics.Color.argb(
            a,
            if (r > 255) 255 else r,
            if (g > 255) 255 else g,
            if (b > 255) 255 else b
        )
    }
    /**
     * Edges are inclusive, and each axis is clamped on its own. With bounds (0, 0, 100, 50), the
     * offset (120, -5) becomes (100, 0).
     */
    fun Offset.clampOffsetToBounds(bounds: Rect): Offset {
        val clampedX = if (x < bounds.left) bounds.left else if (x > bounds.right) bounds.right else x
        val clampedY = if (y < bounds.top) bounds.top else if (y > bounds.bottom) bounds.bottom else y
        return Offset(clampedX, clampedY)
    }
    fun getSealedSubclasses(sealedClass: ClassEntry): List<ClassEntry> {
        // A class that is not sealed gets an empty list.
        if (sealedClass.getModality() != ClassModality.SEALED) return emptyList()
        val subclasses = LinkedHashSet<ClassEntry>()
        val container = sealedClass.getContainingDeclaration()
        // Sibling declarations in the same package are searched only when the sealed class is
        // declared directly in a package, and that search does not descend into nested classes.
        if (container is PackageEntry) {
            collectSealedSubclasses(
                sealedClassDescriptor = sealedClass,
                result = subclasses,
                scope = container.getMemberScope(),
                deep = false
            )
        }
        // The sealed class's own inner classes are always searched, including classes nested
        // inside them.
        collectSealedSubclasses(
            sealedClassDescriptor = sealedClass,
            result = subclasses,
            scope = sealedClass.getUnsubstitutedInnerClassesScope(),
            deep = true
        )
        // The LinkedHashSet drops a subclass found by both searches, and sorting with the name
        // comparator makes the order independent of the order the scopes were scanned.
        return subclasses.sortedWith(DeclarationNameComparator())
    }
    fun collectSealedSubclasses(
        sealedClassDescriptor: ClassEntry,
        result: LinkedHashSet<ClassEntry>,
        scope: MemberScope,
        deep: Boolean,
    ) {
        scope.getContributedDescriptors(g_2.o)
            .forEach { subclassCandidate ->
                if (subclassCandidate !is ClassEntry) return@forEach
                // An expect class is looked up again by name in the same scope. A class result is
                // used directly, a type alias is expanded to its class, and anything else means
                // the candidate is skipped.
                val subclassDescriptor = if (subclassCandidate.isExpect()) {
                    val name = subclassCandidate.getName()
                    val descriptor = scope.getContributedClassifier(name, LookupReason.WHEN_GET_ALL_DESCRIPTORS)
                    when (descriptor) {
                        is ClassEntry -> descriptor
                        is TypeAliasEntry -> (descriptor as ResolvedTypeAlias).getExpandedClass()
                        else -> null
                    }
                } else {
                    subclassCandidate
                }
                if (subclassDescriptor == null) return@forEach
                // A candidate is added only if one of its direct supertypes is the sealed class's
                // original descriptor.
                val anySuperTypeMatchesParent = subclassDescriptor.getTypeConstructor()
                    .supertypes
                    .any { superType -> TypeChecks.isClassOf(superType, sealedClassDescriptor.getOriginal()) }
                if (anySuperTypeMatchesParent) result.add(subclassDescriptor)
                // With deep set, each candidate's inner classes are searched whether or not the
                // candidate matched, so subclasses nested inside unrelated classes are found too.
                if (deep) {
                    collectSealedSubclasses(sealedClassDescriptor, result, subclassDescriptor.getUnsubstitutedInnerClassesScope(), deep)
                }
            }
    }
    fun createPolicyValue(value: Any?, policy: ValuePolicy): PolicyValue = PolicyValue(value, policy)
    fun StaticLayout.Builder.createStaticLayoutBuilder() = StaticLayoutCompat.configure(this)
    /**
     * Maps offset from the target's coordinate space into the nested layout's space. The offset is
     * returned unchanged when either set of coordinates is missing or detached.
     */
    fun consumeNestedOffset(state: NestedLayoutState, offset: Offset): Offset {
        val nestedCoordinates = state.layoutCoordinates() ?: return offset
        val targetCoordinates = state.targetCoordinates.value ?: return offset
        return if (nestedCoordinates.isAttached && targetCoordinates.isAttached) {
            nestedCoordinates.localPositionOf(targetCoordinates, offset)
        } else {
            offset
        }
    }
    fun parseRumViewMeta(jsonString: String, internalLogger: InternalLogger): RumViewMeta? {
        return try {
            // A root that is not an object, a missing key or a value of the wrong type ends up as
            // JsonParseException. Invalid JSON text fails inside parseString with Gson's own
            // exception.
            val jsonObject = JsonParser.parseString(jsonString).asJsonObject
            val type = jsonObject.get("type").asString
            // Only the "view" type produces a result. Any other type is logged as an error to the
            // user target and returns null instead of throwing.
            if (type == "view") {
                val viewId = jsonObject.get("viewId").asString
                val documentVersion = jsonObject.get("documentVersion").asLong
                RumViewMeta(viewId, documentVersion)
            } else {
                internalLogger.log(LogLevel.ERROR, LogTarget.USER, { "Unknown type: $type" })
                null
            }
        } catch (e: NullPointerException) {
            throw JsonParseException("Unable to parse json into RUM event meta", e)
        } catch (e: ClassCastException) {
            throw JsonParseException("Unable to parse json into RUM event meta", e)
        } catch (e: IllegalStateException) {
            throw JsonParseException("Unable to parse json into RUM event meta", e)
        } catch (e: NumberFormatException) {
            throw JsonParseException("Unable to parse json into RUM event meta", e)
        }
    }
    /**
     * name, version and version_major are required, and a missing one fails on the
     * NullPointerException path. build alone is optional.
     */
    fun parseOsInfo(jsonObject: JsonObject): Os = try {
        Os(
        jsonObject.get("name").asString,
        jsonObject.get("version").asString,
        (jsonObject.get("build")
            ?.asString),
        jsonObject.get("version_major").asString
        )
    } catch(e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Os", e)
    } catch(e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Os", e)
    } catch(e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Os", e)
    }
    /**
     * id and url are required, while referrer, name and in_foreground may be missing and become
     * null.
     */
    fun parseErrorEventView(jsonObject: JsonObject): ErrorEventView = try {
        ErrorEventView(
        jsonObject.get("id").asString,
        (jsonObject.get("referrer")
            ?.asString),
        jsonObject.get("url").asString,
        (jsonObject.get("name")
            ?.asString),
        (jsonObject.get("in_foreground")
            ?.asBoolean)
        )
    } catch(e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type ErrorEventView", e)
    } catch(e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type ErrorEventView", e)
    } catch(e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type ErrorEventView", e)
    }
    fun parseLongTaskSession(jsonObject: JsonObject): LongTaskEventSession = try {
        val id = jsonObject.get("id").asString
        val type = jsonObject.get("type").asString
        // The type string must equal the jsonValue of one of the enum constants. If none matches,
        // first throws NoSuchElementException, which is not among the caught types and so reaches
        // the caller unwrapped.
        LongTaskEventSession(
        id,
        LongTaskEventSessionType.values().first { it.jsonValue == type },
        (jsonObject.get("has_replay")
            ?.asBoolean)
        )
    } catch(e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type LongTaskEventSession", e)
    } catch(e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type LongTaskEventSession", e)
    } catch(e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type LongTaskEventSession", e)
    }
    fun parseGraphqlOperation(jsonObject: JsonObject): Graphql = try {
        val operationType = jsonObject.get("operationType").asString
        // operationType must match a GraphqlOperationType jsonValue, with the same unwrapped
        // NoSuchElementException when it does not. The three other fields are optional.
        Graphql(
        GraphqlOperationType.values().first { it.jsonValue == operationType },
        (jsonObject.get("operationName")
            ?.asString),
        (jsonObject.get("payload")
            ?.asString),
        (jsonObject.get("variables")
            ?.asString)
        )
    } catch(e: IllegalStateException) {
        throw JsonParseException("Unable to parse json into type Graphql", e)
    } catch(e: NumberFormatException) {
        throw JsonParseException("Unable to parse json into type Graphql", e)
    } catch(e: NullPointerException) {
        throw JsonParseException("Unable to parse json into type Graphql", e)
    }
}
