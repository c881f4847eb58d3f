/*
 * Gathers standalone helpers and composables used around the chat screens: resource-id selectors,
 * a JSON path builder, member model conversions, an in-place XOR over an okio buffer,
 * image-loading wrappers, grid and attachment tiles, the chat detail screen, analytics maps, a
 * function-descriptor builder and a language label lookup. The functions share no state of their
 * own, and composables read theme values and composition locals at call time. Images flow from
 * AsyncImage into ImageContent, which picks a size resolver before handing the request to
 * ImageLoad; ImageWithAlignment enters ImageContent directly with a fixed request size. The chat
 * detail screen flows from ChannelDetailScreen, which wires the view model's state, lifecycle
 * callbacks and events, into ChatContent and then ChatDetailBody.
 */
package app.chat.ui8

import analytics.AnalyticsParam
import android.app.LocaleManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.foundation.Image
import androidx.compose.foundation.OverscrollEffect
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.FlingBehavior
import androidx.compose.foundation.gestures.ScrollableDefaults
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.rememberOverscrollEffect
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.AlertDialogDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.viewmodel.compose.viewModel
import app.theme3.DarkTheme
import app.theme3.LightTheme
import app.theme3.SystemTheme
import app.theme3.ThemeMode
import attachments.PlayButton
import attachments.StreamImage
import attachments.applyStreamCdnImageResizingIfEnabled
import attachments.imagePreviewUrl
import attachments.isGiphy
import attachments.isImage
import attachments.isVideo
import channelheader.ChannelHeaderContent
import channelheader.ChannelHeaderViewModel
import channelheader.ChannelHeaderViewModelFactory
import app.typing.chat.ChannelCid
import chatdetail.ChatDetailBody
import chatdetail.DetailHeaderEnter
import chatdetail.DetailHeaderExit
import chatdetail.StreamChatDetailViewAction
import app.chat.detail.StreamChatDetailViewModel
import app.chat.detail.StreamChatDetailViewState
import chatdetail.handleDetailEvent
import coil.ImageLoader
import coil.request.ImageRequest
import coil.size.Size
import coil.size.SizeResolver
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.google.common.base.Function
import com.google.common.collect.ImmutableList
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.skydoves.landscapist.ImageLoad
import com.skydoves.landscapist.ImageLoadState
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.StableHolder
import com.skydoves.landscapist.coil.ConstraintsSizeResolver
import com.skydoves.landscapist.components.ImageComponent
import com.skydoves.landscapist.components.rememberImageComponent
import components.AnimatedEntrance
import components.AppText
import components.LabeledValue
import components.LinkButton
import components.RemoteImage
import components.RemoteImageState
import components.handleRemoteImageState
import constraints.LayoutState
import dialog.DialogConfirmButton
import dialog.DialogText
import dialog.DialogTitle
import app.preview.ProActiveMessageAlertDialogUiModel
import dialog.SectionHeaderEnter
import dialog.SectionHeaderExit
import dimens.CornerRadius
import dimens.Spacing
import feedback.LocalFeedbackHost
import grid.GridSlotCache
import grid.LazyGridLayout
import grid.calculateGridSlots
import imageloading.CoilImageStateContent
import imageloading.RequestSizedImageState
import imageloading.executeImageRequest
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Member
import io.getstream.chat.android.models.User
import io.getstream.chat.android.offline.repository.domain.channel.member.internal.MemberEntity
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionClassDescriptor
import kotlin.reflect.jvm.internal.impl.builtins.functions.FunctionInvokeDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.CallableMemberDescriptor
import kotlin.reflect.jvm.internal.impl.descriptors.DescriptorVisibilities
import kotlin.reflect.jvm.internal.impl.descriptors.Modality
import kotlin.reflect.jvm.internal.impl.descriptors.SourceElement
import kotlin.reflect.jvm.internal.impl.descriptors.annotations.Annotations
import kotlin.reflect.jvm.internal.impl.descriptors.impl.ValueParameterDescriptorImpl
import kotlin.reflect.jvm.internal.impl.name.Name
import kotlin.reflect.jvm.internal.impl.types.Variance
import lists.ItemList
import navigation.LocalAppNavigator
import okio.Buffer
import rum.ApplicationId
import screens.StateContainer
import status.ErrorState
import status.ProgressSnapshot
import theme.AppTheme
import tracking.OnScreenResumed
import tracking.TrackScreen
import java.io.File
import java.util.Locale

/**
 * Maps an index to a string resource id; any index outside 0 to 2, negatives included, falls back
 * to the same id as 0.
 */
fun getAlertTitleResId(index: Int): Int {
  return when (index) {
    0 -> 2132018149
    1 -> 2132018151
    2 -> 2132018150
    else -> 2132018149
  }
}

/**
 * Builds a JSON path such as `$.items[2].name` from the reader's scope stack.
 * Scopes 1 and 2 are arrays, scopes 3, 4 and 5 are objects.
 */
fun buildJsonPath(
  size: Int,
  kinds: IntArray,
  names: Array<String?>,
  indices: IntArray
): String {
  // The path always starts with the root marker, so a size of 0 returns just "$".
  val path = StringBuilder("$")
  // Only the first size entries of the three arrays are read, and each array must hold at least
  // that many. For example, kinds [3, 1, 3], names ["items", null, "name"] and indices [0, 2, 0]
  // give "$.items[2].name".
  for (i in 0 until size) {
    when (kinds[i]) {
      // Array scopes append the current element index in brackets, so kind 1 with index 2 adds
      // "[2]"; kinds outside 1 to 5 add nothing.
      1, 2 -> {
        path.append('[')
        path.append(indices[i])
        path.append(']')
      }

      // Object scopes append a dot and then the name if one is known; a null name leaves the dot
      // alone, so a single scope of kind 3 with no name yields "$.".
      3, 4, 5 -> {
        path.append('.')
        names[i]?.let { path.append(it) }
      }
    }
  }
  return path.toString()
}

/**
 * Converts a [Member] domain model to a [MemberEntity].
 */
fun Member.toMemberEntity(): MemberEntity = MemberEntity(
  userId = userId,
  createdAt = createdAt,
  updatedAt = updatedAt,
  isInvited = isInvited ?: false,
  inviteAcceptedAt = inviteAcceptedAt,
  inviteRejectedAt = inviteRejectedAt,
  shadowBanned = shadowBanned,
  banned = banned,
  channelRole = channelRole,
  isNotificationsMuted = notificationsMuted,
  status = status,
  banExpires = banExpires,
  pinnedAt = pinnedAt,
  archivedAt = archivedAt,
  extraData = extraData
)

/**
 * Converts a [MemberEntity] model to a [Member], resolving the [User] via [getUser].
 */
suspend fun MemberEntity.toMemberWithUser(
  getUser: suspend (userId: String) -> User
): Member = Member(
  getUser(userId),
  createdAt,
  updatedAt,
  isInvited,
  inviteAcceptedAt,
  inviteRejectedAt,
  shadowBanned,
  banned,
  channelRole,
  isNotificationsMuted,
  status,
  banExpires,
  pinnedAt,
  archivedAt,
  extraData
)

/**
 * XORs every byte the cursor can reach with the repeating [xorKey].
 */
fun applyXorCipherToRemainingBytes(cursor: Buffer.UnsafeCursor, xorKey: ByteArray) {
  // A zero-length key makes the modulo below throw ArithmeticException as soon as any byte is
  // reached, so the key must be non-empty whenever the buffer has data.
  val keyLength = xorKey.size
  // keyIndex carries over between segments, so the key pattern runs on unbroken across segment
  // borders; with a 4-byte key and a 6-byte first segment, the second segment starts at key byte
  // 2.
  var keyIndex = 0
  // The do-while handles the segment the cursor already points at before advancing, and stops when
  // next() returns -1 at the end of the buffer.
  do {
    val data = cursor.data
    var pos = cursor.start
    val limit = cursor.end
    // data is null when the cursor is not on a segment; that pass is then skipped, and next()
    // decides whether the loop continues.
    if (data != null) {
      while (pos < limit) {
        // Storing currentKeyIndex + 1 instead of keyIndex + 1 keeps the counter within the key
        // length plus one, so it can never overflow however many bytes are processed.
        val currentKeyIndex = keyIndex % keyLength
        // The bytes are changed in the buffer's own segment array; running the same key over the
        // same bytes from the same key offset restores them.
        data[pos] = (data[pos].toInt() xor xorKey[currentKeyIndex].toInt()).toByte()
        pos++
        keyIndex = currentKeyIndex + 1
      }
    }
  } while (cursor.next() != -1)
}

/**
 * Shows [url] as a full-width link button when it is not empty.
 */
@Composable
fun ClickableImage(
  url: String,
  onClick: () -> Unit
) {
  // An empty url renders nothing at all, so no space is reserved for the button.
  if (url.isNotEmpty()) {
    LinkButton(
      onClick = { onClick() },
      text = url,
      modifier = Modifier.fillMaxWidth()
    )
  }
}

/**
 * Loads an image; in inspection mode a given [previewPlaceholder] is drawn instead.
 */
@Composable
fun AsyncImage(
  imageRequest: () -> ImageRequest,
  modifier: Modifier,
  imageLoader: @Composable () -> ImageLoader,
  component: ImageComponent = rememberImageComponent {},
  imageOptions: ImageOptions,
  onImageStateChanged: (ImageLoadState) -> Unit = {},
  previewPlaceholder: Painter? = null
) {
  // The placeholder is used only in inspection mode and only when one is given; a preview without
  // a placeholder falls through to a normal load.
  if (LocalInspectionMode.current && previewPlaceholder != null) {
    Image(
      painter = previewPlaceholder,
      contentDescription = imageOptions.contentDescription,
      modifier = modifier,
      alignment = imageOptions.alignment,
      contentScale = imageOptions.contentScale,
      alpha = imageOptions.alpha,
      colorFilter = imageOptions.colorFilter
    )
    // Returning here skips imageRequest() and imageLoader() entirely, so previews never build a
    // request or a loader.
    return
  }
  // imageRequest() and imageLoader() are called on every recomposition, and their results are
  // wrapped in StableHolder before being passed on as keys.
  ImageContent(
    recomposeKey = StableHolder(imageRequest()),
    modifier = modifier,
    imageOptions = imageOptions,
    imageLoader = StableHolder(imageLoader())
  ) { imageState ->
    CoilImageStateContent(imageState, component, imageOptions, imageRequest, onImageStateChanged, imageLoader)
  }
}

/**
 * Gives the request a size resolver when it has none: the requested size if both sides
 * are positive, the original size for [ContentScale.None], else the layout constraints.
 */
@Composable
fun ImageContent(
  recomposeKey: StableHolder<ImageRequest>,
  modifier: Modifier = Modifier,
  imageOptions: ImageOptions,
  imageLoader: StableHolder<ImageLoader>,
  content: @Composable (ImageLoadState) -> Unit
) {
  val context = LocalContext.current
  val request = recomposeKey.value
  // Keyed on the request and the options, so the size resolver is chosen again only when either of
  // them changes.
  val imageRequest = remember(request, imageOptions) {
    // A size resolver already set on the request is kept as it is.
    if (request.defined.sizeResolver == null) {
      val requestSize = imageOptions.requestSize
      // A fixed size needs both sides to be positive: a requestSize of 200x100 loads at 200x100,
      // while 200x0 falls through to the next checks.
      val sizeResolver = if (requestSize.width > 0 && requestSize.height > 0) {
        SizeResolver(Size(requestSize.width, requestSize.height))
      } else if (imageOptions.contentScale == ContentScale.None) {
        // ContentScale.None loads the image at its original size.
        SizeResolver(Size.ORIGINAL)
      } else {
        // In every other case the size comes from the layout constraints measured later.
        ConstraintsSizeResolver()
      }
      // newBuilder produces a new request, so the caller's request keeps its own settings.
      request.newBuilder().size(sizeResolver).build()
    } else {
      request
    }
  }
  // Only a constraints-based resolver is passed on to ImageLoad; a fixed or original size yields
  // null here.
  val constrainable = remember(recomposeKey, imageOptions) {
    imageRequest.sizeResolver as? ConstraintsSizeResolver
  }
  // ImageLoad receives the unmodified request as its key, while the loader lambda runs the
  // size-adjusted imageRequest.
  ImageLoad(
    recomposeKey.value,
    { executeImageRequest(imageRequest, context, imageLoader) },
    modifier,
    imageOptions,
    constrainable,
    content
  )
}

/**
 * Loads the image with [imageOptions] changed to the given [requestSize].
 */
@Composable
fun ImageWithAlignment(
  requestSize: IntSize,
  recomposeKey: StableHolder<ImageRequest>,
  imageOptions: ImageOptions,
  imageLoader: StableHolder<ImageLoader>
) {
  // Positive sides in requestSize make ImageContent choose a fixed size unless the request already
  // has a resolver. The caller's imageOptions, not the copy, reaches RequestSizedImageState, so
  // that function sees the original requestSize.
  ImageContent(
    recomposeKey = recomposeKey,
    imageOptions = imageOptions.copy(requestSize = requestSize),
    imageLoader = imageLoader
  ) { imageState ->
    RequestSizedImageState(imageState, imageOptions)
  }
}

/**
 * Shows [title] above [content] when it is not empty.
 */
@Composable
fun SectionHeader(
  title: String,
  content: @Composable () -> Unit
) {
  Column {
    // An empty title skips both the animated header and its spacer, so the content starts at the
    // top of the column.
    if (title.isNotEmpty()) {
      AnimatedEntrance(SectionHeaderEnter, SectionHeaderExit) {
        Caption(title)
      }
      Spacer(Modifier.height(Spacing.X8.value))
    }
    content()
  }
}

/**
 * Square tile whose body is chosen by the ordinal of type.state: 0 shows a tinted looping
 * animation with a caption, 1 a message with optional details, 2 a remote image, and 3 a local
 * bitmap.
 */
@Composable
fun UploadStatusItem(
  type: ProgressSnapshot,
  modifier: Modifier = Modifier,
  onImageStateChanged: (RemoteImageState) -> Unit = {}
) {
  // Only the ERROR state gets inner padding; every other state fills the tile edge to edge.
  val contentPadding = if (type.state == ErrorState.ERROR) Spacing.X32.value else 0.dp
  val state = type.state
  Box(
    modifier = modifier
      .fillMaxWidth()
      .aspectRatio(1f)
      .clip(RoundedCornerShape(if (state == ErrorState.DOWNLOADED_IMAGE) 0.dp else CornerRadius.X4.value))
      .background(AppTheme.colors.surface.primary)
      .padding(contentPadding)
  ) {
    // The branch is chosen by ordinal rather than by constant, so the order of ErrorState's
    // declarations decides which body appears, and any ordinal above 3 throws.
    when (state.ordinal) {
      0 -> {
        // The key path "**" applies the color filter to every layer of the animation.
        val dynamicProperties = rememberLottieDynamicProperties(
          rememberLottieDynamicProperty(
            property = LottieProperty.COLOR_FILTER,
            value = BlendModeColorFilterCompat.createBlendModeColorFilterCompat(
              AppTheme.colors.text.primary.hashCode(),
              BlendModeCompat.SRC_ATOP
            ),
            keyPath = arrayOf("**")
          )
        )
        // The composition is null until it has loaded, and nothing is drawn in its place until
        // then.
        val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(2131951620))
        Column(
          modifier = Modifier.background(AppTheme.colors.surface.primary).fillMaxSize(),
          verticalArrangement = Arrangement.Center,
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          LottieAnimation(
            composition = composition,
            modifier = Modifier.size(220.dp, 202.dp),
            iterations = LottieConstants.IterateForever,
            dynamicProperties = dynamicProperties
          )
          AppText(
            text = stringResource(2132018514),
            style = AppTheme.typography.body.medium.regular,
            modifier = Modifier.padding(top = Spacing.X16.value).fillMaxWidth(),
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center
          )
        }
      }

      1 -> {
        Column(
          modifier = Modifier.align(Alignment.Center),
          verticalArrangement = Arrangement.Center,
          horizontalAlignment = Alignment.CenterHorizontally
        ) {
          // A null message falls back to a string resource.
          val text = type.message ?: stringResource(2132017685)
          AppText(
            text = text,
            style = AppTheme.typography.body.medium.regular,
            color = AppTheme.colors.text.primary,
            textAlign = TextAlign.Center
          )
          // The details block adds a caption and a row of two labeled values taken from
          // firstDetail and secondDetail.
          if (type.showDetails) {
            Spacing.X24.VerticalSpacer()
            AppText(
              text = stringResource(2132017684),
              style = AppTheme.typography.body.small.semiBold,
              color = AppTheme.colors.text.primary,
              textAlign = TextAlign.Center
            )
            Spacing.X24.VerticalSpacer()
            Row(
              modifier = Modifier.wrapContentWidth(),
              horizontalArrangement = Arrangement.spacedBy(Spacing.X24.value),
              verticalAlignment = Alignment.Top
            ) {
              LabeledValue(
                value = type.firstDetail,
                label = stringResource(2132017274),
                color = AppTheme.colors.text.primary
              )
              LabeledValue(
                value = type.secondDetail,
                label = stringResource(2132018575),
                color = AppTheme.colors.text.primary
              )
            }
          }
        }
      }

      2 -> {
        // The context is read here because the onState callback runs outside composition, where
        // LocalContext cannot be read.
        val context = LocalContext.current
        RemoteImage(
          model = type.imageUrl,
          contentDescription = stringResource(2132017687),
          modifier = Modifier.fillMaxSize(),
          onState = { imageState -> handleRemoteImageState(imageState, onImageStateChanged, context) }
        )
      }

      3 -> {
        // The bitmap is asserted non-null, so a snapshot in this state without a bitmap throws
        // NullPointerException.
        Image(
          bitmap = type.bitmap!!,
          contentDescription = type.bitmapDescription,
          modifier = Modifier.fillMaxSize()
        )
      }

      else -> throw NoWhenBranchMatchedException()
    }
  }
}

/**
 * Forwards every argument unchanged to ExpandableBoxImpl and adds a remembered overscroll effect.
 */
@Composable
fun ExpandableBox(
  columns: GridCells,
  modifier: Modifier = Modifier,
  state: LazyGridState = rememberLazyGridState(),
  contentPadding: PaddingValues = PaddingValues(0.dp),
  verticalArrangement: Arrangement.Vertical = Arrangement.Top,
  horizontalArrangement: Arrangement.Horizontal = Arrangement.Start,
  flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
  userScrollEnabled: Boolean = true,
  content: LazyGridScope.() -> Unit
) {
  ExpandableBoxImpl(
    columns,
    modifier,
    state,
    contentPadding,
    verticalArrangement,
    horizontalArrangement,
    flingBehavior,
    userScrollEnabled,
    rememberOverscrollEffect(),
    content
  )
}

@Composable
fun ExpandableBoxImpl(
  columns: GridCells,
  modifier: Modifier,
  state: LazyGridState = rememberLazyGridState(),
  contentPadding: PaddingValues = PaddingValues(0.dp),
  verticalArrangement: Arrangement.Vertical,
  horizontalArrangement: Arrangement.Horizontal,
  flingBehavior: FlingBehavior = ScrollableDefaults.flingBehavior(),
  userScrollEnabled: Boolean = true,
  overscrollEffect: OverscrollEffect? = rememberOverscrollEffect(),
  content: LazyGridScope.() -> Unit
) {
  // The slot calculation is cached and rebuilt only when columns or horizontalArrangement change;
  // density and constraints are supplied at measure time.
  val slots = remember(columns, horizontalArrangement) {
    GridSlotCache { density, constraints ->
      calculateGridSlots(columns, horizontalArrangement, density, constraints)
    }
  }
  LazyGridLayout(
    modifier,
    state,
    slots,
    contentPadding,
    flingBehavior,
    userScrollEnabled,
    overscrollEffect,
    verticalArrangement,
    horizontalArrangement,
    content
  )
}

/**
 * Square thumbnail of an attachment, with a play button over videos.
 */
@Composable
fun AttachmentPreview(
  attachment: Attachment,
  modifier: Modifier
) {
  // Attachments of type "imgur" are treated as images, as well as those isImage accepts.
  val isImage = attachment.isImage() || attachment.type == "imgur"
  val isVideo = attachment.isVideo()
  val isGiphy = attachment.isGiphy()

  // Attachments that are neither images nor giphys get one background color, and images and giphys
  // get the other.
  val backgroundColor = if (!isImage && !isGiphy) ChatTheme.colors.B else ChatTheme.colors.z

  // Giphy previews are used without CDN resizing. Videos get a thumbnail only when the theme
  // enables video thumbnails, and every other case gets a null url, leaving only the background
  // visible.
  val imageUrl = if (isGiphy) {
    attachment.imagePreviewUrl
  } else if (isImage || (isVideo && ChatTheme.videoThumbnailsEnabled)) {
    attachment.imagePreviewUrl?.applyStreamCdnImageResizingIfEnabled(ChatTheme.streamCdnImageResizing)
  } else {
    null
  }

  Box(
    modifier = modifier
      .padding(
        start = ChatTheme.dimens.M,
        top = ChatTheme.dimens.K,
        end = ChatTheme.dimens.N,
        bottom = ChatTheme.dimens.L
      )
      .size(ChatTheme.dimens.J)
      .clip(ChatTheme.shapes.k),
    contentAlignment = Alignment.Center
  ) {
    StreamImage(
      data = { imageUrl },
      modifier = Modifier.fillMaxSize().background(backgroundColor),
      imageOptions = ImageOptions(contentScale = ContentScale.Crop)
    )
    // The play button is drawn over the image because it comes after it in the Box.
    if (isVideo) {
      PlayButton(
        modifier = Modifier
          .padding(10.dp)
          .shadow(6.dp, CircleShape)
          .background(Color.LightGray, CircleShape)
          .fillMaxWidth(0.8f)
          .aspectRatio(1f)
      )
    }
  }
}

@Composable
fun ChannelHeader(
  cid: ChannelCid,
  viewState: StreamChatDetailViewState,
  onViewAction: (StreamChatDetailViewAction) -> Unit
) {
  // Nothing renders until the channel is loaded, and the header view model is obtained only once
  // it is.
  if (viewState.channel != null) {
    val context = LocalContext.current
    // viewModel returns any existing instance from the current owner and uses the factory only on
    // first creation, so the cid given at that first call is the one that takes effect.
    val headerViewModel: ChannelHeaderViewModel = viewModel(factory = ChannelHeaderViewModelFactory(cid))
    AnimatedEntrance(DetailHeaderEnter, DetailHeaderExit) {
      ChannelHeaderContent(viewState, onViewAction, context, headerViewModel)
    }
  }
}

@Composable
fun EmptyState() {
  Column(
    modifier = Modifier.fillMaxWidth().padding(Spacing.X16.value),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // The animation loops forever and fills the width at a square aspect ratio.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(2131951626))
    LottieAnimation(
      composition = composition,
      modifier = Modifier.fillMaxWidth().aspectRatio(1f),
      iterations = LottieConstants.IterateForever,
      contentScale = ContentScale.FillWidth
    )
    AppText(
      text = stringResource(2132017945),
      style = AppTheme.typography.title.small,
      modifier = Modifier.fillMaxWidth(),
      color = AppTheme.colors.text.primary,
      textAlign = TextAlign.Center
    )
    // Spacer between the title and the secondary line of text.
    Spacing.X8.VerticalSpacer()
    AppText(
      text = stringResource(2132017944),
      style = AppTheme.typography.body.small.semiBold,
      modifier = Modifier.fillMaxWidth(),
      color = AppTheme.colors.text.secondary,
      textAlign = TextAlign.Center
    )
  }
}

@Composable
fun ItemCard(
  modifier: Modifier = Modifier,
  model: ProActiveMessageAlertDialogUiModel
) {
  // Title, text, confirm button, dialog properties and dismissal all come from the model, and a
  // dismiss request calls model.onDismiss.
  AlertDialog(
    onDismissRequest = { model.onDismiss() },
    confirmButton = { DialogConfirmButton(model) },
    modifier = modifier,
    title = { DialogTitle(model) },
    text = { DialogText(model) },
    containerColor = AppTheme.colors.surface.primary,
    tonalElevation = AlertDialogDefaults.TonalElevation,
    properties = model.properties
  )
}

@Composable
fun InfoSection(
  showDescription: Boolean = true
) {
  Column(
    modifier = Modifier.fillMaxWidth().padding(Spacing.X16.value),
    verticalArrangement = Arrangement.spacedBy(Spacing.X16.value),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    // Pill-shaped row that pairs an info icon with a label, using the info status colors.
    Row(
      modifier = Modifier
        .clip(CircleShape)
        .background(AppTheme.colors.status.info.background)
        .padding(horizontal = Spacing.X12.value, vertical = Spacing.X4.value),
      horizontalArrangement = Arrangement.spacedBy(Spacing.X4.value),
      verticalAlignment = Alignment.CenterVertically
    ) {
      Icon(
        painter = painterResource(2131231022),
        contentDescription = null,
        tint = AppTheme.colors.status.info.content
      )
      AppText(
        text = stringResource(2132018606),
        style = AppTheme.typography.body.medium.semiBold,
        color = AppTheme.colors.status.info.content
      )
    }
    // With showDescription false, only the pill row is shown.
    if (showDescription) {
      AppText(
        text = stringResource(2132017240),
        style = AppTheme.typography.body.small.bold,
        modifier = Modifier.fillMaxWidth(),
        color = AppTheme.colors.text.secondary,
        textAlign = TextAlign.Center
      )
    }
  }
}

@Composable
fun ChatContent(
  viewState: StreamChatDetailViewState,
  onViewAction: (StreamChatDetailViewAction) -> Unit
) {
  val feedbackHost = LocalFeedbackHost.current
  val context = LocalContext.current
  // The loading flag is handed to StateContainer, which wraps the detail body.
  StateContainer(viewState.isLoading) {
    ChatDetailBody(viewState, context, feedbackHost, onViewAction)
  }
}

/**
 * Entry point of the chat detail screen.
 */
@Composable
fun ChannelDetailScreen(
  channelId: String,
  onBack: () -> Unit
) {
  // Hilt supplies the view model scoped to the nearest ViewModelStoreOwner.
  val detailViewModel = hiltViewModel<StreamChatDetailViewModel>()
  // collectAsState recomposes the screen whenever the state holder emits a new view state.
  val viewState by detailViewModel.stateHolder.viewState.collectAsState()
  val navigator = LocalAppNavigator.current
  val context = LocalContext.current
  // loadChannel with the given channelId is passed to TrackScreen as its block.
  TrackScreen(screenName = "StreamChatDetailScreen") { detailViewModel.loadChannel(channelId) }
  // refresh is passed to OnScreenResumed as its callback.
  OnScreenResumed { detailViewModel.refresh() }
  // The lambda hands each detail event to handleDetailEvent, together with onBack, the navigator
  // and the context.
  androidx.work.D_2.n(detailViewModel) { event -> handleDetailEvent(event, onBack, navigator, context) }
  // The method reference sends every view action from the content back to the view model.
  ChatContent(viewState, detailViewModel::onViewAction)
}

/**
 * Full-width, centered body text.
 */
@Composable
fun Caption(
  text: String
) {
  AppText(
    text = text,
    style = AppTheme.typography.body.medium.regular,
    modifier = Modifier.fillMaxWidth(),
    color = AppTheme.colors.text.primary,
    textAlign = TextAlign.Center
  )
}

/**
 * Links each measurable to the layout reference registered under its layout id.
 */
fun bindMeasurables(state: LayoutState, measurables: List<Measurable>) {
  for (i in 0 until measurables.size) {
    val measurable = measurables[i]
    // A measurable without a layout id gets the id returned by c_2(9) instead.
    var id: Any? = measurable.layoutId
    if (id == null) {
      // parent data is read here, its value is not used
      measurable.parentData
      id = com.google.android.material.datepicker.c_2(9)
    }
    // Ids are matched as strings, so any id object works if its toString equals the registered
    // key; a measurable whose id has no reference is skipped.
    val reference = state.reference(id.toString())
    if (reference != null) {
      // The measurable is attached both to the reference and to the reference's widget, when a
      // widget exists.
      reference.view = measurable
      val widget = reference.widget
      if (widget != null) {
        widget.companionWidget = measurable
      }
    }
    measurable.parentData
  }
}

/**
 * Builds a params map for message events.
 */
fun buildMessageParams(
  personalityId: String,
  messageType: String,
  messageId: String
): LinkedHashMap<AnalyticsParam, String> = linkedMapOf(
  AnalyticsParam.MessageId to messageId,
  AnalyticsParam.Type to messageType,
  AnalyticsParam.Personality to personalityId
)

/**
 * Builds a params map for count-based events.
 */
fun buildCountParams(
  count: Int,
  personalityId: String?
): Map<AnalyticsParam, Any> = mapOf(
  AnalyticsParam.Personality to (personalityId ?: "empty"),
  AnalyticsParam.Count to count
)

/**
 * Builds the invoke descriptor for a function class: the leading in-variance type parameters
 * become value parameters, and the last type parameter becomes the return type.
 */
fun createFunctionDescriptor(
  functionClass: FunctionClassDescriptor,
  isSuspend: Boolean
): FunctionInvokeDescriptor {
  val typeParameters = functionClass.declaredParameters
  val descriptor = FunctionInvokeDescriptor(
    functionClass,
    null,
    CallableMemberDescriptor.Kind.DECLARATION,
    isSuspend
  )
  val thisAsReceiver = functionClass.thisAsReceiverParameter
  // takeWhile stops at the first type parameter that is not in-variance, so Function2<in P1, in
  // P2, out R> yields the parameters p1 and p2, numbered 0 and 1.
  val valueParameters = typeParameters
    .takeWhile { it.variance == Variance.IN_VARIANCE }
    .withIndex()
    .map { (index, typeParam) ->
      val typeName = typeParam.name.asString()
      // A type parameter named T becomes "instance" and one named E becomes "receiver"; any other
      // name is lowercased, so P1 becomes "p1".
      val paramName = when (typeName) {
        "T" -> "instance"
        "E" -> "receiver"
        else -> typeName.lowercase()
      }
      ValueParameterDescriptorImpl(
        descriptor,
        null,
        index,
        Annotations.EMPTY,
        Name.identifier(paramName),
        typeParam.defaultType,
        false,
        false,
        false,
        null,
        SourceElement.NO_SOURCE
      )
    }
  // typeParameters.last() throws NoSuchElementException if the class declares no type parameters.
  descriptor.initialize(
    null,
    thisAsReceiver,
    emptyList(),
    emptyList(),
    valueParameters,
    typeParameters.last().defaultType,
    Modality.ABSTRACT,
    DescriptorVisibilities.PUBLIC
  )
  descriptor.setHasSynthesizedParameterNames(true)
  return descriptor
}

/**
 * The output keeps the order of the bundles. A null bundle throws NullPointerException through !!,
 * and ImmutableList also rejects a null result from the converter.
 */
fun <T> toMessages(converter: Function<Bundle, T>, bundles: ArrayList<Bundle?>): ImmutableList<T> {
  val builder = ImmutableList.builder<T>()
  for (i in 0 until bundles.size) {
    val bundle = bundles[i]!!
    builder.add(converter.apply(bundle))
  }
  return builder.build()
}

/**
 * A missing "id" makes get return null, so asString throws NullPointerException, which is rethrown
 * as JsonParseException; exception types not caught here propagate unchanged.
 */
fun parseApplication(jsonObject: JsonObject): ApplicationId {
  return try {
    val id = jsonObject.get("id").asString
    ApplicationId(id)
  } catch (e: IllegalStateException) {
    throw JsonParseException("Unable to parse json into type Application", e)
  } catch (e: NumberFormatException) {
    throw JsonParseException("Unable to parse json into type Application", e)
  } catch (e: NullPointerException) {
    throw JsonParseException("Unable to parse json into type Application", e)
  }
}

fun ItemList.getItemCount(): Int {
  return items().size
}

/**
 * Returns the app's media directories on shared storage, one entry for each storage volume.
 */
fun getMediaDirs(context: Context): Array<File> {
  return context.externalMediaDirs
}

/**
 * Returns a human-readable label for the currently selected app language.
 */
fun getAppLanguageName(context: Context): String {
  // Supported languages; the order matters because the first match wins in each lookup below.
  val languages = arrayListOf(
    Locale("es"),
    Locale("en"),
    Locale("it"),
    Locale("fr"),
    Locale("pt", "BR")
  )

  // On API 33 and above, per-app locales are read from LocaleManager, and older versions read
  // AppCompat's stored locales; either way, the default locale's tag is used when none are set.
  val currentLang = if (Build.VERSION.SDK_INT >= 33) {
    if (!context.getSystemService(LocaleManager::class.java).applicationLocales.isEmpty) {
      // toLanguageTags joins several locales with commas, so "fr,en" contains no hyphen, matches
      // neither lookup below, and leads to the default locale.
      context.getSystemService(LocaleManager::class.java).applicationLocales.toLanguageTags()
    } else {
      Locale.getDefault().toLanguageTag()
    }
  } else if (!AppCompatDelegate.getApplicationLocales().isEmpty) {
    AppCompatDelegate.getApplicationLocales().toLanguageTags()
  } else {
    Locale.getDefault().toLanguageTag()
  }

  // Exact match first
  val selectedLang = languages.firstOrNull { locale ->
    locale.toLanguageTag().equals(currentLang, ignoreCase = true)
  } ?: languages.firstOrNull { locale ->
    // Fallback: a supported locale without a country whose tag is the current language code
    locale.country.isNullOrEmpty() &&
      locale.toLanguageTag().equals(currentLang.split("-")[0], ignoreCase = true)
  } ?: Locale.getDefault()

  // "en-US" fails the exact match, but its prefix "en" matches Locale("en"), giving English.
  // "pt-PT" matches nothing because "pt" is listed only with country BR, so the default locale's
  // name is used.
  val displayName = selectedLang?.displayName ?: Locale.getDefault().displayName

  // The display name is in the default locale's language and can begin in lowercase, as "français"
  // does, so its first character is uppercased to give "Français".
  return displayName.replaceFirstChar { it.uppercase() }
}

/**
 * Exhaustive over the three ThemeMode subtypes; Dark and Light return the same ids as indices 2
 * and 1 of getAlertTitleResId, and System returns the same id as index 0.
 */
fun getErrorTypeResId(themeMode: ThemeMode): Int = when (themeMode) {
  is DarkTheme -> 2132018150
  is LightTheme -> 2132018151
  is SystemTheme -> 2132018149
}
