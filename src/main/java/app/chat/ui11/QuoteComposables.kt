/*
 * Gathers stateless helpers and Compose screens for a chat feature in one object: locale merging,
 * recursive walks over z_2 values and their Q() entries, a 32-bit byte hash, serialization and
 * charset encoding, view-to-host coordinate math, Ktor body readers, and the chat list,
 * add-friends and favorites composables. The route composables (AddFriendsRoute, ChatListScreen,
 * FavoritesRoute) get Hilt view models, collect their state with lifecycle awareness, pass one-off
 * events to handler functions, and hand state plus an action callback to stateless content
 * composables. ChatListScreen stacks the list, signup banner, favorites sheet and actions effect
 * in a Column, and draws the media preview and status banner over it in a Box. The recursive
 * helpers pass a visitedTypeParameters set down each call to stop re-entering parameters already
 * seen, and collectTypeVariables seeds collectTypeVariablesInto with its starting value as root.
 */
package app.chat.ui11

import Ar.c0_2
import android.graphics.Rect
import android.net.Uri
import android.os.LocaleList
import android.view.View
import android.view.ViewParent
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.core.os.LocaleListCompat
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import analytics.TrackScreen
import attachments.AttachmentPreviewItem
import avatar.AvatarImage
import avatarmodel.AvatarModel
import banners.SignupBanner
import buttons.PrimaryButton
import chatbody.ChatListBody
import chatfriends.AddFriendsViewActions
import chatfriends.AddFriendsViewModel
import app.screen.session.AddFriendsViewState
import chatfriends.InputFieldScrollConnection
import chatfriends.handleAddFriendsEvent
import chatlist.ChatListFooter
import chatlist.ChatListHeader
import chatlist.ChatListViewModel
import app.chat7.ChatListViewState
import chatlist.ChatListViewActions
import chatlist.handleChatListEvent
import chatmessages.rememberMessageRenderer
import chatoptions.ChatOptions
import chatoptions.ScrollRequest
import com.datadog.android.api.InternalLogger
import com.datadog.android.core.persistence.Serializer
import components.AppText
import connection.StatusBanner
import controller.ChatController
import dimens.IconSize
import dimens.Spacing
import effects.ChatActionsEffect
import actions.ChatActionsViewModel
import favorites.FavoriteInChatViewActions
import favorites.FavoriteInChatViewModel
import app.message.actions.FavoriteInChatViewState
import friendslist.AddFriendsContent
import io.ktor.client.statement.HttpResponse
import io.ktor.http.charset
import io.ktor.util.reflect.typeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.charsets.decode
import io.ktor.utils.io.charsets.encodeToByteArray
import java.nio.charset.Charset
import java.util.LinkedHashSet
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.io.Source
import layouts.ChatListLayout
import app.solvilia.Mate
import media.LocalMediaController
import media.MediaAttachmentPreview
import modifiers.ModifierExtensions
import navigation.LocalNavigator
import os.D_2
import os.I_2
import os.S
import os.X_2
import os.f0_2
import os.h0_2
import os.i0_2
import os.z_2
import sheets.FavoriteInChatSheetContent
import sheets.MateSelectionToggle
import signup.SignupBannerViewModel
import snackbar.LocalSnackbarController
import theme.AppTheme

object QuoteComposables {

    const val ZERO = 0

    /**
     * Returns the locales of first followed by those of second, each once, in first-seen order. An
     * absent or empty first gives an empty list no matter what second holds. Example: first
     * [en-US, fr] and second [fr, de] give [en-US, fr, de].
     */
    fun mergeLocales(first: LocaleListCompat?, second: LocaleListCompat): LocaleListCompat {
        return if (first == null || first.isEmpty()) {
            LocaleListCompat.getEmptyLocaleList()
        } else {
            // Avoid duplicates.
            val setOfLocales = mutableSetOf<Locale>()

            // One counter walks both lists. Indices below first.size() read first, and the rest
            // read second shifted down by first.size(). With sizes 2 and 2, it = 3 reads
            // second.get(1).
            repeat(first.size() + second.size()) {
                val locale = if (it < first.size()) {
                    first.get(it)
                } else {
                    second.get(it - first.size())
                }
                // get can return null for a slot, so only non-null locales are added. mutableSetOf
                // keeps insertion order, and that order becomes the priority order of the result.
                locale?.let(setOfLocales::add)
            }

            // The platform LocaleList constructor rejects repeated locales, which is why the set
            // is built first; this constructor needs API level 24 or higher.
            val mergedLocale = LocaleList(*setOfLocales.toTypedArray())
            LocaleListCompat.wrap(mergedLocale)
        }
    }

    /**
     * Bounds a child by the same minimum and maximum width and height that the enclosing
     * BoxWithConstraints received, so the child is never measured outside the box's incoming
     * constraints.
     */
    fun constraintsSizeModifier(boxConstraints: BoxWithConstraintsScope): Modifier {
        return Modifier.widthIn(boxConstraints.minWidth, boxConstraints.maxWidth)
            .then(Modifier.heightIn(boxConstraints.minHeight, boxConstraints.maxHeight))
    }

    fun z_2.containsTypeMatching(predicate: Function1<h0_2, Boolean>): Boolean {
        return f0_2.c(this, predicate, null)
    }

    /**
     * Returns true when the receiver's s0() equals typeConstructor, or when any Q() entry reaches
     * it by following b() recursively. Entries whose index maps to a parameter in
     * visitedTypeParameters, or whose c() is true, count as false and are not descended into.
     */
    fun z_2.argumentsDependOn(typeConstructor: S, visitedTypeParameters: Set<c0_2>?): Boolean {
        if (this.s0() == typeConstructor) return true
        // Parameters from k() are read only when a() is an Ar.j_2. Otherwise the list is null and
        // no entry is skipped by the visited check.
        val typeParameterDescriptors: List<c0_2>? = (this.s0().a() as? Ar.j_2)?.k()
        // any stops at the first entry that yields true, so later entries are not walked once a
        // match is found.
        return this.Q().withIndex().any { (index, projection) ->
            val parameter: c0_2? = typeParameterDescriptors?.getOrNull(index)
            if (parameter != null && visitedTypeParameters != null && visitedTypeParameters.contains(parameter) ||
                projection.c()
            ) {
                false // is star projection or already visited (recursive type parameters)
            } else {
                projection.b().argumentsDependOn(typeConstructor, visitedTypeParameters)
            }
        }
    }

    /**
     * When the declared variance of typeParameter already equals projectionKind, the projection is
     * stored as INVARIANT instead of repeating that variance. A null typeParameter makes the
     * comparison false, so projectionKind is kept.
     */
    fun createTypeProjection(type: z_2, projectionKind: i0_2, typeParameter: c0_2?): X_2 {
        return X_2(
            type,
            if (typeParameter?.getVariance() == projectionKind) {
                i0_2.INVARIANT
            } else {
                projectionKind
            },
        )
    }

    /**
     * Entry point that uses the given value both as the start of the walk and as root.
     * collectTypeVariablesInto compares against root to avoid re-entering it. The LinkedHashSet
     * keeps each found parameter once, in discovery order.
     */
    fun collectTypeVariables(type: D_2, visitedTypeParameters: Set<c0_2>?): LinkedHashSet<c0_2> {
        val typeParameters = LinkedHashSet<c0_2>()
        collectTypeVariablesInto(type, type, typeParameters, visitedTypeParameters)
        return typeParameters
    }

    fun collectTypeVariablesInto(
        type: z_2,
        root: D_2,
        typeParameters: LinkedHashSet<c0_2>,
        visitedTypeParameters: Set<c0_2>?,
    ) {
        // a() picks the branch. A c0_2 classifier is either recorded, or, when it is the root
        // itself, expanded through its upper bounds.
        val declarationDescriptor = type.s0().a()
        if (declarationDescriptor is c0_2) {
            // Any c0_2 reached below the root is a leaf. It is recorded and its bounds are not
            // followed, which keeps the walk finite when bounds mention themselves.
            if (type.s0() != root.s0()) {
                typeParameters.add(declarationDescriptor)
                return
            }
            // Only the root's own upper bounds are explored. For a root with several bounds,
            // parameters found under every bound are gathered into the same set.
            for (upperBound in declarationDescriptor.upperBounds) {
                collectTypeVariablesInto(upperBound, root, typeParameters, visitedTypeParameters)
            }
        } else {
            // Same lookup as in argumentsDependOn: when a() is an Ar.j_2, k() pairs each Q() entry
            // with the parameter at the same index.
            val parameters = (type.s0().a() as? Ar.j_2)?.k()
            type.Q().forEachIndexed { index, projection ->
                val parameter: c0_2? = parameters?.getOrNull(index)
                // Arguments bound to already visited type parameters are skipped to avoid endless recursion
                if ((parameter == null || visitedTypeParameters == null || !visitedTypeParameters.contains(parameter)) &&
                    !projection.c() &&
                    !typeParameters.contains(projection.b().s0().a()) &&
                    projection.b().s0() != root.s0()
                ) {
                    // The walk descends only into entries that are not c(), whose classifier is
                    // not already collected, and that do not point back at the root's s0(). Each
                    // check cuts a path that would redo work or loop.
                    collectTypeVariablesInto(projection.b(), root, typeParameters, visitedTypeParameters)
                }
            }
        }
    }

    /**
     * Throws IllegalArgumentException for zero and for negative values; 1 is the smallest value
     * accepted.
     */
    fun Int.requirePositivePx() {
        require(this > 0) { "px must be > 0." }
    }

    fun z_2.builtInsOf(): xr.h_2 {
        return this.s0().e()
    }

    /**
     * Prefers the first upper bound whose classifier is an Ar.f_2 of a kind other than INTERFACE
     * or ANNOTATION_CLASS, and falls back to the first bound if none qualifies. Example: bounds
     * whose kinds are [INTERFACE, class] yield the second bound.
     */
    fun primaryUpperBound(typeParameter: c0_2): z_2 {
        // assert only runs when JVM assertions are enabled. With them off, an empty bound list
        // reaches first() and throws NoSuchElementException.
        assert(typeParameter.upperBounds.isNotEmpty())
        return typeParameter.upperBounds.firstOrNull { upperBound ->
            val classDescriptor = upperBound.s0().a() as? Ar.f_2
            classDescriptor != null &&
                classDescriptor.kind != Ar.g_2.INTERFACE &&
                classDescriptor.kind != Ar.g_2.ANNOTATION_CLASS
        } ?: typeParameter.upperBounds.first()
    }

    /**
     * Calls hasUpperBoundMatching with its defaults: no constructor filter and no visited set.
     */
    fun hasNullableUpperBound(typeParameter: c0_2): Boolean {
        return hasUpperBoundMatching(typeParameter)
    }

    /**
     * Returns true at the first upper bound that reaches typeParameter.h().s0() through
     * argumentsDependOn and, when upperBoundConstructor is given, whose s0() is exactly that
     * constructor. Returns false when there are no bounds or none matches.
     */
    fun hasUpperBoundMatching(
        typeParameter: c0_2,
        upperBoundConstructor: S? = null,
        visitedTypeParameters: Set<c0_2>? = null,
    ): Boolean {
        if (typeParameter.upperBounds.isNotEmpty()) {
            for (upperBound in typeParameter.upperBounds) {
                if (upperBound.argumentsDependOn(
                        typeParameter.h().s0(),
                        visitedTypeParameters,
                    ) &&
                    (upperBoundConstructor == null || upperBound.s0() == upperBoundConstructor)
                ) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Computes a deterministic 32-bit hash of the first length bytes of data, with the running
     * value starting at 0, so the same bytes always give the same result. length must not exceed
     * data.size, or the array reads throw. Int multiplication wraps on overflow, and the mixing
     * depends on that wrap.
     */
    fun getRandomUUID(length: Int, data: ByteArray): Int {
        var h1 = 0
        // shr 2 divides by 4, so length 7 gives 1 full block and leaves 3 tail bytes.
        val blockCount = length shr 2

        // Process the input byte array in chunks of 4 bytes
        for (i in 0 until blockCount) {
            val offset = i shl 2
            // and 0xFF undoes sign extension, so a byte of -1 contributes 255 instead of setting
            // all high bits.
            var k1 = data[offset].toInt() and 0xFF // Little endian conversion
            k1 = k1 or ((data[offset + 1].toInt() and 0xFF) shl 8)
            k1 = k1 or ((data[offset + 2].toInt() and 0xFF) shl 16)
            k1 = k1 or ((data[offset + 3].toInt() and 0xFF) shl 24)

            // Apply the hash function steps
            k1 *= 0xcc9e2d51.toInt() // Scramble the key
            // rotateLeft feeds the bits that leave on the left back in on the right, unlike shl,
            // so no bits of k1 are lost.
            k1 = k1.rotateLeft(15)
            k1 *= 0x1b873593

            // Update the hash value
            h1 = h1 xor k1
            h1 = h1.rotateLeft(13)
            // Hex literals above Int.MAX_VALUE are Long in Kotlin. toInt keeps their low 32 bits,
            // so all the arithmetic stays in Int.
            h1 = h1 * 5 + 0xe6546b64.toInt()
        }

        // Handle any remaining bytes (less than 4)
        val tailStart = blockCount shl 2
        val remainingBytes = length - tailStart
        // Only 1 to 3 leftover bytes enter this branch, and a length that is a multiple of 4 skips
        // it. The tail is folded into h1 by xor alone, without the rotate and multiply that follow
        // each full block.
        if (remainingBytes in 1..3) {
            var k1 = 0
            // Leftover bytes are placed little-endian, as in full blocks. With 3 left, the byte at
            // tailStart fills bits 0 to 7 and the byte at tailStart + 2 fills bits 16 to 23.
            if (remainingBytes == 3) {
                k1 = k1 or ((data[tailStart + 2].toInt() and 0xFF) shl 16)
                k1 = k1 or ((data[tailStart + 1].toInt() and 0xFF) shl 8)
                k1 = k1 or (data[tailStart].toInt() and 0xFF)
            } else if (remainingBytes == 2) {
                k1 = k1 or ((data[tailStart + 1].toInt() and 0xFF) shl 8)
                k1 = k1 or (data[tailStart].toInt() and 0xFF)
            } else if (remainingBytes == 1) {
                k1 = k1 or (data[tailStart].toInt() and 0xFF)
            }

            // Apply the hash function for the remaining bytes
            k1 *= 0xcc9e2d51.toInt() // Scramble the key
            k1 = k1.rotateLeft(15)
            k1 *= 0x1b873593

            // Update the hash value
            h1 = h1 xor k1
        }

        // Final mixing of the hash
        h1 = h1 xor length // Finalization mix: force all bits of a hash block to avalanche
        // Mixing in length makes inputs that differ only by trailing zero bytes hash differently:
        // [] and [0] both reach this point with h1 = 0, but are then xored with 0 and 1. An empty
        // input keeps h1 at 0 through every step, so it hashes to 0.
        h1 = h1 xor (h1 ushr 16)
        h1 *= 0x85ebca6b.toInt()
        h1 = h1 xor (h1 ushr 13)
        h1 *= 0xc2b2ae35.toInt()
        h1 = h1 xor (h1 ushr 16)

        return h1
    }

    fun isSpecialClassifier(classDescriptor: Ar.f_2): Boolean {
        return bs.f_2.l(classDescriptor) && fs.e_2.f(classDescriptor)?.e() in xr.d_2.b
    }

    fun z_2.inspectFlexibleType() {
        if (this is os.n_2) {
            this.b
        }
    }

    fun z_2.binaryReviewModelFlexibleType() {
        if (this is os.n_2) {
            this.b
        }
    }

    fun z_2.isSubtypeOf(superType: z_2): Boolean {
        return ps.e_2.a.b(this, superType)
    }

    fun isMarkedErrorType(type: D_2): Boolean {
        return type is qs.i_2 && type.d.b
    }

    fun z_2.makeNullableType(): h0_2 {
        return f0_2.g(this, true)
    }

    fun z_2.setAnnotations(newAnnotations: Br.j_2): z_2 {
        // Returns the receiver itself when neither the current nor the new annotation set has
        // entries, so no new instance is built in that case. Otherwise the v0() form is rebuilt
        // through y0 with the result of ec.f_2.x over Z() and newAnnotations.
        if (this.getAnnotations().isEmpty() && newAnnotations.isEmpty()) return this
        return this.v0().y0(ec.f_2.x(this.Z(), newAnnotations))
    }

    /**
     * Each D_2 whose s0() has parameters and a non-null a() is replaced by ec.m.U, applied with
     * one I_2 per parameter; any other D_2 is kept as is. An os.s_2 gets this rule on both b and
     * c, and the pair is rebuilt with os.q_2.b. The result is passed to os.q_2.d together with the
     * original unwrapped value.
     */
    fun z_2.expandAbbreviatedType(): h0_2 {
        val unwrapped = this.v0()
        val type: h0_2 = when (unwrapped) {
            is os.s_2 -> {
                val lowerBound: D_2 = if (unwrapped.b.s0().getParameters().isEmpty() || unwrapped.b.s0().a() == null) unwrapped.b else ec.m.U(
                    unwrapped.b,
                    unwrapped.b.s0().getParameters().map { I_2(it) },
                )
                val upperBound: D_2 = if (unwrapped.c.s0().getParameters().isEmpty() || unwrapped.c.s0().a() == null) unwrapped.c else ec.m.U(
                    unwrapped.c,
                    unwrapped.c.s0().getParameters().map { I_2(it) },
                )
                os.q_2.b(lowerBound, upperBound)
            }
            is D_2 -> if (unwrapped.s0().getParameters().isEmpty() || unwrapped.s0().a() == null) unwrapped else ec.m.U(
                unwrapped,
                unwrapped.s0().getParameters().map { I_2(it) },
            )
        }
        return os.q_2.d(type, unwrapped)
    }

    /**
     * Returns the UTF-8 bytes of the serialized model. Returns null both when the serializer
     * returns null and when it throws, so callers must treat null as failure.
     */
    fun <T : Any> serializeToBytes(serializer: Serializer<T>, model: T, internalLogger: InternalLogger): ByteArray? {
        return try {
            serializer.serialize(model)?.toByteArray(Charsets.UTF_8)
        } catch (e: Throwable) {
            // Any Throwable is caught, logged at ERROR to both the USER and TELEMETRY targets, and
            // not rethrown. The message is given as a lambda and names only the model's class, not
            // its contents.
            internalLogger.log(
                InternalLogger.Level.ERROR,
                listOf(InternalLogger.Target.USER, InternalLogger.Target.TELEMETRY),
                { "Error serializing ${model.javaClass.simpleName} model" },
                e,
            )
            null
        }
    }

    /**
     * UTF-8 takes the standard-library path, which throws CharacterCodingException on malformed
     * input such as a lone surrogate instead of substituting a replacement. Other charsets use a
     * fresh CharsetEncoder on each call through the Ktor helper.
     */
    public fun encodeToBytes(text: String, charset: Charset): ByteArray {
        return if (charset == Charsets.UTF_8) {
            text.encodeToByteArray(0, text.length, throwOnInvalidSequence = true)
        } else {
            charset.newEncoder().encodeToByteArray(text, 0, text.length)
        }
    }

    /**
     * Averages the main-axis sizes of the visible items with integer division, then adds the
     * list's item spacing once. Example: sizes 100, 120 and 110 with spacing 8 give 330 / 3 + 8 =
     * 118. Callers need at least one visible item, because the item count is the divisor.
     */
    fun LazyListMeasureResult.calculateAverageSize(): Int {
        return visibleItemsInfo.fold(0) { acc, e -> acc + e.size } / visibleItemsInfo.size + mainAxisItemSpacing
    }

    /**
     * Returns true when this view's direct parent appears anywhere in other's ancestor chain,
     * compared by identity. Example: if this.parent is other's grandparent, the second pass of the
     * loop matches. A view whose parent is null never matches, because the loop ends before a null
     * is compared.
     */
    fun View.hasCommonParent(other: View): Boolean {
        var parent: ViewParent? = other.parent
        while (parent != null) {
            if (parent === this.parent) {
                // Found a common parent.
                return true
            } else {
                parent = parent.parent
            }
        }
        return false
    }

    /**
     * Maps a focus rectangle from view's local coordinates into hostView's coordinates by adding
     * view's screen position and subtracting hostView's. Example: a left edge of 10 in a view at
     * screen x 100, with the host at x 40, becomes 70. Returns null when the k1.f_2 lookup yields
     * nothing. focusOwner must be a k1.k_2, or the cast throws.
     */
    fun computeRelativeRect(focusOwner: k1.i_2, view: View, hostView: View): Rect? {
        val viewXYOnScreen = IntArray(2)
        view.getLocationOnScreen(viewXYOnScreen)
        val hostXYOnScreen = IntArray(2)
        hostView.getLocationOnScreen(hostXYOnScreen)
        // a, b, c and d are passed to Rect as left, top, right and bottom, in that order. toInt
        // truncates fractional pixels toward zero.
        val focusRect = k1.f_2.d((focusOwner as k1.k_2).f)?.let { k1.f_2.e(it) } ?: return null
        return Rect(
            focusRect.a.toInt() + viewXYOnScreen[0] - hostXYOnScreen[0],
            focusRect.b.toInt() + viewXYOnScreen[1] - hostXYOnScreen[1],
            focusRect.c.toInt() + viewXYOnScreen[0] - hostXYOnScreen[0],
            focusRect.d.toInt() + viewXYOnScreen[1] - hostXYOnScreen[1],
        )
    }

    /**
     * Throws IllegalStateException with this message when no interop view is found, so call it
     * only on nodes that host one.
     */
    val Modifier.Node.interopView: View
        get() {
            return E1.p_2.g(this.node).p?.getInteropView()
                ?: error("Could not fetch interop view")
        }

    fun z_2.asTypeProjection(): X_2 {
        return X_2(this)
    }

    /**
     * Gets the response body as a ByteReadChannel through the call's typed body API. The cast
     * throws if the body is null.
     */
    suspend fun HttpResponse.getByteReadChannel(): ByteReadChannel {
        return call.bodyNullable(typeInfo<ByteReadChannel>()) as ByteReadChannel
    }

    /**
     * Decodes the body with the charset named in the response's Content-Type, and uses
     * fallbackCharset when the header names none.
     */
    suspend fun HttpResponse.decodeSource(fallbackCharset: Charset): String {
        val decoder = (charset() ?: fallbackCharset).newDecoder()
        val input = call.bodyNullable(typeInfo<Source>()) as Source
        return decoder.decode(input)
    }

    /**
     * Closes the receiver without hiding an earlier failure. A null receiver does nothing. With no
     * prior error, a failure in close propagates. With a prior error e, a failure in close is
     * attached to e as suppressed and is not thrown.
     */
    fun AutoCloseable?.closeResourceSafely(e: Throwable?) {
        if (this == null) {
            return
        }

        if (e == null) {
            this.close()
        } else {
            try {
                this.close()
            } catch (closeException: Throwable) {
                e.addSuppressed(closeException)
            }
        }
    }

    /**
     * Keeps the text state and the input-field height state across recompositions. It hands both,
     * along with a scroll connection built around the same height state, to AddFriendsContent
     * inside a themed Scaffold.
     */
    @Composable
    fun ContainerWithContent(state: AddFriendsViewState, onViewAction: (AddFriendsViewActions) -> Unit) {
        val text = remember { mutableStateOf("") }

        // Track the actual height of the input field
        val inputFieldHeightPx = remember { mutableFloatStateOf(0F) }

        // The connection gets the same state object that AddFriendsContent gets, so both see one
        // height value. remember without keys builds it once for this composable's lifetime.
        val scrollConnection = remember { InputFieldScrollConnection(inputFieldHeightPx) }

        Scaffold(
            containerColor = AppTheme.colors().surface.background,
        ) { paddingValues ->
            AddFriendsContent(paddingValues, onViewAction, state, inputFieldHeightPx, text, scrollConnection)
        }
    }

    /**
     * Route for the add-friends screen. It gets the Hilt view model and collects its state only
     * while the lifecycle is at least STARTED. It passes loadFriends(cid, members) to TrackScreen,
     * sends each event to handleAddFriendsEvent, and renders ContainerWithContent.
     */
    @Composable
    fun AddFriendsRoute(cid: String, onBack: () -> Unit, members: List<Any>) {
        val viewModel = hiltViewModel<AddFriendsViewModel>()
        val state by viewModel.stateHolder.state.collectAsStateWithLifecycle()

        val context = LocalContext.current

        val snackbarController = LocalSnackbarController.current

        // Composition locals are read here, during composition, because the event lambda below is
        // not composable and cannot read .current itself.
        val platformLocal = F1.J0_2.p.current

        TrackScreen("AddFriendsScreen", null) {
            viewModel.loadFriends(cid, members)
        }

        androidx.work.D_2.n(viewModel) { event ->
            handleAddFriendsEvent(event, onBack, platformLocal, snackbarController, context)
        }

        ContainerWithContent(state, viewModel::onViewAction)
    }

    /**
     * Shown when isVideo is true or a URI is present, so the video flag alone renders the preview
     * even when mediaUri is null. Being a BoxScope extension lets it align itself to the top
     * center of the caller's Box.
     */
    @Composable
    fun BoxScope.MediaPreview(
        mediaUri: Uri?,
        isVideo: Boolean,
        onPlayPause: () -> Unit,
        onSeek: () -> Unit,
        onToggleSound: () -> Unit,
        onClear: () -> Unit,
    ) {
        if (isVideo || mediaUri != null) {
            Box(
                modifier = Modifier
                    .align(Alignment.TopCenter)
                    .padding(top = Spacing.X16.value),
            ) {
                MediaAttachmentPreview(
                    Modifier
                        .padding(horizontal = Spacing.X32.value)
                        .padding(Spacing.X8.value),
                    mediaUri,
                    isVideo,
                    onPlayPause,
                    onSeek,
                    onToggleSound,
                    onClear,
                )
            }
        }
    }

    /**
     * The outer 40 dp box centers a 24 dp circular target. minimumInteractiveComponentSize then
     * enlarges the touch area to the Material minimum without changing the drawn icon size, and
     * indication = null removes the press ripple. The default painters are loaded from resources
     * during composition when the caller passes none.
     */
    @Composable
    fun IconToggleButton(
        isEnable: Boolean,
        onClick: () -> Unit,
        contentDescription: String,
        modifier: Modifier = Modifier,
        iconModifier: Modifier = Modifier,
        enableIcon: Painter = painterResource(2131231044),
        disableIcon: Painter = painterResource(2131231045),
    ) {
        val icon = if (isEnable) enableIcon else disableIcon

        Box(
            modifier = Modifier.size(40.dp),
            contentAlignment = Alignment.Center,
        ) {
            Box(
                modifier = modifier
                    .clip(CircleShape)
                    .size(24.dp)
                    .minimumInteractiveComponentSize()
                    .clickable(
                        interactionSource = remember { MutableInteractionSource() },
                        indication = null,
                        role = Role.Button,
                        onClick = { onClick() },
                    ),
            ) {
                Icon(
                    painter = icon,
                    contentDescription = contentDescription,
                    modifier = iconModifier.size(24.dp),
                    tint = Color.White,
                )
            }
        }
    }

    /**
     * Places the header and footer slots around ChatListBody and forwards every argument
     * unchanged.
     */
    @Composable
    fun ChatListScaffold(
        modifier: Modifier,
        viewState: ChatListViewState,
        onViewActions: (ChatListViewActions) -> Unit,
        lazyMessageItems: LazyPagingItems<*>,
        messageRenderer: ComposableLambda,
        loadingItemContent: ComposableLambda?,
        listState: LazyListState,
    ) {
        ChatListLayout(
            { ChatListHeader() },
            { ChatListFooter() },
        ) {
            ChatListBody(
                modifier,
                viewState,
                listState,
                lazyMessageItems,
                onViewActions,
                messageRenderer,
                loadingItemContent,
            )
        }
    }

    /**
     * Composes the full chat list. It creates the list and actions view models through Hilt
     * assisted factories fed with options and controller, plus the favorites and signup-banner
     * view models, then sends view-model events to handleChatListEvent. listState and
     * messageRenderer are defaults that the caller may replace to hoist scrolling or change how
     * messages render.
     */
    @Composable
    fun ChatListScreen(
        modifier: Modifier,
        options: ChatOptions,
        controller: ChatController,
        listState: LazyListState = rememberLazyListState(),
        loadingItemContent: ComposableLambda? = null,
        messageRenderer: ComposableLambda = rememberMessageRenderer(controller),
    ) {
        // creationCallback only runs when the view model is first created, so later options reach
        // it through applyOptions below rather than through the factory.
        val viewModel = hiltViewModel<ChatListViewModel, ChatListViewModel.Factory>(
            creationCallback = { factory -> factory.create(options, controller) },
        )
        val actionsViewModel = hiltViewModel<ChatActionsViewModel, ChatActionsViewModel.Factory>(
            creationCallback = { factory -> factory.create(controller) },
        )
        // Within the same ViewModelStoreOwner, FavoritesRoute's own hiltViewModel call returns
        // this same instance. State changes made through it here therefore show up in the sheet
        // that FavoritesRoute renders.
        val favoritesViewModel = hiltViewModel<FavoriteInChatViewModel>()
        val bannerViewModel = hiltViewModel<SignupBannerViewModel>()

        val viewState by viewModel.stateHolder.state.collectAsStateWithLifecycle()
        val lazyMessageItems = viewModel.messages.collectAsLazyPagingItems()

        val mediaController = LocalMediaController.current
        val context = LocalContext.current
        val navigator = LocalNavigator.current
        val snackbarController = LocalSnackbarController.current

        TrackScreen("ChatListView", null) {
            viewModel.onScreenViewed()
        }

        // Runs on first composition, and again whenever options compares unequal to its previous
        // value.
        LaunchedEffect(options) {
            viewModel.applyOptions(options)
        }

        androidx.work.D_2.n(viewModel) { event ->
            handleChatListEvent(
                event,
                context,
                snackbarController,
                bannerViewModel,
                mediaController,
                favoritesViewModel,
                navigator,
                actionsViewModel,
            )
        }

        // Children of a Box draw in order, so MediaPreview and StatusBanner are laid over the
        // Column rather than pushing it aside.
        Box(modifier = modifier) {
            Column {
                // weight(1f) gives the list whatever height the banner and the other Column
                // children leave over.
                ChatListScaffold(
                    modifier = Modifier.weight(1f),
                    viewState = viewState,
                    onViewActions = viewModel::onViewAction,
                    lazyMessageItems = lazyMessageItems,
                    messageRenderer = messageRenderer,
                    loadingItemContent = loadingItemContent,
                    listState = listState,
                )

                SignupBanner(
                    bannerViewModel,
                    { navigator.openSignup() },
                    { navigator.dismissSignup() },
                )

                FavoritesRoute(
                    onNavigateToSignup = { navigator.openSignup() },
                )

                // When the effect fires its callback, the list animates back to index 0.
                ChatActionsEffect(actionsViewModel) {
                    listState.animateScrollToItem(0)
                }
            }

            // Whether the preview shows depends only on viewState.mediaPreview. Its controls call
            // straight into the list view model.
            MediaPreview(
                mediaUri = viewState.mediaPreview.uri,
                isVideo = viewState.mediaPreview.isVideo,
                onPlayPause = { viewModel.onPlayPause() },
                onSeek = { viewModel.onSeek() },
                onToggleSound = { viewModel.onToggleSound() },
                onClear = { viewModel.onClearMedia() },
            )

            StatusBanner(
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(Spacing.X8.value),
            )
        }
    }

    /**
     * Two centered texts separated by Spacing.X24, with horizontal padding added on top of the
     * caller's modifier.
     */
    @Composable
    fun EmptyStateText(modifier: Modifier) {
        Column(
            modifier = modifier.padding(horizontal = Spacing.X32.value),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            AppText(
                text = stringResource(2132017425),
                style = AppTheme.typography.variants.third.title,
                color = AppTheme.colors().text.primary,
                textAlign = TextAlign.Center,
            )

            Spacing.X24.Spacer()

            AppText(
                text = stringResource(2132017424),
                style = AppTheme.typography.variants.second.title,
                color = AppTheme.colors().text.primary,
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * isConnected picks the icon and the text as a pair, so the two always describe the same
     * state.
     */
    @Composable
    fun StatusIndicator(isConnected: Boolean) {
        val iconRes = if (isConnected) {
            2131231268
        } else {
            2131231267
        }
        val textRes = if (isConnected) {
            2132017662
        } else {
            2132017661
        }

        Column(
            modifier = Modifier.padding(Spacing.X16.value),
            verticalArrangement = Arrangement.spacedBy(Spacing.X20.value),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Image(
                painter = painterResource(iconRes),
                contentDescription = null,
                modifier = Modifier.size(IconSize.X100.value),
            )

            AppText(
                text = stringResource(textRes),
                style = AppTheme.typography.variants.second.title,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors().text.primary,
                textAlign = TextAlign.Center,
            )
        }
    }

    /**
     * Every event from this view model triggers onNavigateToSignup, whatever it carries; the event
     * value itself is ignored.
     */
    @Composable
    fun FavoritesRoute(onNavigateToSignup: () -> Unit) {
        val viewModel = hiltViewModel<FavoriteInChatViewModel>()
        val state by viewModel.stateHolder.state.collectAsStateWithLifecycle()

        androidx.work.D_2.n(viewModel) { _ ->
            onNavigateToSignup()
        }

        FavoritesContent(state, viewModel::onViewAction)
    }

    /**
     * The sheet is composed only while state.isVisible is true, so it leaves composition as soon
     * as the view model clears that flag.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun FavoritesContent(state: FavoriteInChatViewState, onViewActions: (FavoriteInChatViewActions) -> Unit) {
        if (state.isVisible) {
            // skipPartiallyExpanded = true opens the sheet straight to its full height.
            val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
            val scope = rememberCoroutineScope()

            // On dismiss, the hide animation runs first and OnDismiss is sent only when that job
            // completes, so isVisible turns false after the sheet has slid away.
            // invokeOnCompletion also fires if the job is cancelled, so OnDismiss is still sent in
            // that case.
            ModalBottomSheet(
                onDismissRequest = {
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        onViewActions(FavoriteInChatViewActions.OnDismiss)
                    }
                },
                containerColor = AppTheme.colors().surface.background,
            ) {
                FavoriteInChatSheetContent(onViewActions)
            }
        }
    }

    @Composable
    fun SignupPrompt(onNavigateToSignup: () -> Unit) {
        // Dark theme uses the third accent at 20% alpha for the pill background, while light theme
        // uses it fully opaque.
        val backgroundColor = if (AppTheme.isDarkTheme()) {
            AppTheme.colors().accent.third.base.copy(alpha = 0.2f)
        } else {
            AppTheme.colors().accent.third.base
        }
        val largeSpacing = Spacing.X16.value
        val smallSpacing = Spacing.X8.value

        Column(
            modifier = Modifier.padding(largeSpacing),
        ) {
            // CircleShape on a Row draws a pill with fully rounded ends. The padding applied after
            // the background sits inside that pill.
            Row(
                modifier = Modifier
                    .background(
                        color = backgroundColor,
                        shape = CircleShape,
                    )
                    .padding(Spacing.X12.value, smallSpacing),
                horizontalArrangement = Arrangement.spacedBy(smallSpacing),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(2131231236),
                    contentDescription = null,
                    modifier = Modifier
                        .size(IconSize.X24.value)
                        .background(
                            color = AppTheme.colors().accent.third.contrast,
                            shape = CircleShape,
                        )
                        .padding(Spacing.X4.value),
                    tint = AppTheme.colors().accent.third.base,
                )

                AppText(
                    text = stringResource(2132018188),
                    style = AppTheme.typography.variants.third.title,
                    color = AppTheme.colors().accent.third.contrast,
                )
            }

            Spacer(modifier = Modifier.height(largeSpacing))

            AppText(
                text = stringResource(2132018189),
                style = AppTheme.typography.basic.caption,
                color = AppTheme.colors().text.primary,
            )

            Spacer(modifier = Modifier.height(largeSpacing))

            AppText(
                text = stringResource(2132018187),
                style = AppTheme.typography.variants.third.title,
                color = AppTheme.colors().text.secondary,
            )

            Spacer(modifier = Modifier.height(smallSpacing))

            Row(
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Icon(
                    painter = painterResource(2131231245),
                    contentDescription = null,
                    modifier = Modifier.size(IconSize.X16.value),
                    tint = AppTheme.colors().text.tertiary,
                )

                Spacer(modifier = Modifier.width(largeSpacing))

                AppText(
                    text = stringResource(2132017635),
                    style = AppTheme.typography.variants.second.subtitle,
                    color = AppTheme.colors().text.tertiary,
                )
            }

            Spacer(modifier = Modifier.height(largeSpacing))

            // The button forwards to onNavigateToSignup; apart from this button the content is
            // static text and icons.
            PrimaryButton(
                { onNavigateToSignup() },
                stringResource(2132018069),
                Modifier.fillMaxWidth(),
            )

            Spacer(modifier = Modifier.height(largeSpacing))
        }
    }

    /**
     * Horizontal strip of attachment previews with rounded top corners. Removing an item reports
     * that same attachment object back. No key is given, so items are identified by position.
     */
    @Composable
    fun AttachmentPreviewList(
        attachments: List<Any?>,
        onAttachmentRemoved: (Any?) -> Unit,
        modifier: Modifier,
    ) {
        LazyRow(
            modifier = modifier
                .clip(RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp))
                .testTag("Stream_FileAttachmentPreviewContent"),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.Start),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            items(attachments) { attachment ->
                AttachmentPreviewItem(attachment) {
                    onAttachmentRemoved(attachment)
                }
            }
        }
    }

    /**
     * On entering composition the list jumps to index 0 once. After that, each change of the first
     * visible index is reported, but only when the index falls inside the currently loaded item
     * count.
     */
    @Composable
    fun ChatSideEffects(listState: LazyListState, lazyMessageItems: LazyPagingItems<*>, onItemVisible: (Int) -> Unit) {
        LaunchedEffect(Unit) {
            listState.scrollToItem(0)
        }

        LaunchedEffect(listState) {
            // snapshotFlow emits only when the value it reads changes, so scrolling within the
            // same first item sends nothing.
            snapshotFlow { listState.firstVisibleItemIndex }
                .collect { index ->
                    if (index < lazyMessageItems.itemCount) {
                        onItemVisible(index)
                    }
                }
        }
    }

    /**
     * Scrolls to the requested index whenever messageId.index changes. A null index, or one at or
     * past itemCount at that moment, is ignored. Example: with 50 items loaded, index 60 does
     * nothing, and asking for the same index again does not re-run the effect.
     */
    @Composable
    fun IntegerEffect(messageId: ScrollRequest, listState: LazyListState, lazyMessageItems: LazyPagingItems<*>) {
        LaunchedEffect(messageId.index) {
            messageId.index?.let { index ->
                if (index < lazyMessageItems.itemCount) {
                    listState.scrollToItem(index)
                }
            }
        }
    }

    /**
     * Full-width row of fixed height, with the leading slot followed by the title. The test tag
     * embeds the title, so each entry can be found by its text.
     */
    @Composable
    fun MenuItem(
        modifier: Modifier,
        onClick: () -> Unit,
        leadingIcon: @Composable RowScope.() -> Unit,
        title: String,
        color: Color,
        style: TextStyle,
        height: Dp,
    ) {
        Row(
            modifier = ModifierExtensions.clickableRow(
                3,
                modifier
                    .fillMaxWidth()
                    .height(height),
                onClick,
                false,
            ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            leadingIcon()

            Text(
                text = title,
                modifier = Modifier.testTag("Stream_ContextMenu_$title"),
                color = color,
                style = style,
            )
        }
    }

    /**
     * Lazy list of MateCard items, with Spacing.X16 around the content and between entries.
     */
    @Composable
    fun ListContainer(state: AddFriendsViewState, onViewActions: (AddFriendsViewActions) -> Unit) {
        val spacing = Spacing.X16.value
        LazyColumn(
            modifier = Modifier.fillMaxWidth(),
            contentPadding = PaddingValues(spacing, spacing, spacing, spacing),
            verticalArrangement = Arrangement.spacedBy(spacing),
        ) {
            items(state.mates) { mate ->
                MateCard(
                    modifier = Modifier,
                    mate = mate,
                    onViewActions = onViewActions,
                )
            }
        }
    }

    /**
     * Fixed-width column that shows the avatar with MateSelectionToggle as its inner content, then
     * the name. The name is cut to one line with an ellipsis, so long names keep the column width.
     */
    @Composable
    fun MateCard(modifier: Modifier, mate: Mate, onViewActions: (AddFriendsViewActions) -> Unit) {
        Column(
            modifier = modifier.width(Spacing.X56.value),
        ) {
            AvatarImage(
                Modifier.size(Spacing.X56.value),
                AvatarModel(mate.profile.imageUrl),
            ) {
                MateSelectionToggle(mate, onViewActions)
            }

            AppText(
                text = mate.profile.name,
                style = AppTheme.typography.variants.second.subtitle,
                modifier = Modifier.fillMaxWidth(),
                color = AppTheme.colors().text.primary,
                textAlign = TextAlign.Center,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
            )
        }
    }

    /**
     * Padding is applied before fillMaxWidth, so the text fills the width that remains after the
     * horizontal inset.
     */
    @Composable
    fun SectionHeader(title: String) {
        AppText(
            text = title,
            style = AppTheme.typography.variants.third.body,
            modifier = Modifier
                .padding(horizontal = Spacing.X16.value)
                .padding(top = Spacing.X16.value)
                .padding(bottom = Spacing.X12.value)
                .fillMaxWidth(),
            color = AppTheme.colors().text.primary,
        )
    }
}
