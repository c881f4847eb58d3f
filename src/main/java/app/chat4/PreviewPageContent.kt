/*
 * Renders one of two composable bodies chosen by kind, which only the two secondary constructors
 * set: 0 for the animated search area of the chat detail screen, and 1 for one zoomable image page
 * of the media gallery preview. Both branches first run the same changed-bits check and may reduce
 * to composer.R(). Kind 1 keeps its image request, load state, measured size, scale and offset in
 * composer slots so they persist across compositions. The zoom handler, the drag handler and the
 * graphics transform all share the same scale and offset states, and leaving the page resets them.
 */
package app.chat4

import android.content.Context
import android.util.Log

import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerImpl
import androidx.compose.runtime.MutableState
import androidx.compose.ui.platform.LocalContext

import app.compose.ComposerGroups
import app.lambdas.IntLambdaGroup
import app.lambdas.StateLambdaGroup
import app.search.SearchContentLambda

import coil3.compose.AsyncImagePainter

import io.getstream.chat.android.compose.ui.attachments.preview.MediaGalleryPreviewActivity
import io.getstream.chat.android.models.Attachment

/**
 * Composable content for two places, chosen by [kind]: the animated search transition of the
 * chat detail screen (0) and a zoomable page of the media gallery preview (1).
 */
class PreviewPageContent private constructor(
    private val kind: Int,
    private val position: Int,
    private val subject: Any,
    private val host: Any,
    private val extra: Any,
) : Function3<Any?, Composer, Int, Unit> {

    /**
     * Kind 0: subject is the UI state, host the view model, and extra the click callback handed on
     * to SearchContentLambda.
     */
    constructor(state: ChatDetailUiState, position: Int, viewModel: ChatDetailViewModel, onClick: () -> Unit) :
        this(0, position, state, viewModel, onClick)

    /**
     * Kind 1: subject is the attachment, host the activity, and extra the pager state whose
     * current page is compared with position.
     */
    constructor(attachment: Attachment, activity: MediaGalleryPreviewActivity, position: Int, pagerState: A0.e_2) :
        this(1, position, attachment, activity, pagerState)

    override fun invoke(
        p1: Any?,
        p2: Composer,
        p3: Int,
    ) {
        // kind is always 0 or 1 because the primary constructor is private; every non-zero value
        // takes the image branch.
        when (kind) {
            0 -> {
                val scope = p1 as SharedTransitionScope
                val composer = p2 as ComposerImpl
                // Worked case: p3 = 16 has no bits in 6, so it becomes 18 when composer.g(scope)
                // is false (20 when true); 18 and 0x13 is 18, so the body is skipped only if
                // composer.B() is also true.
                if (((if ((p3 and 6) == 0) p3 or (if (composer.g(scope)) 4 else 2) else p3) and 0x13) == 18 &&
                    composer.B()
                ) {
                    composer.R()
                } else {
                    val state = subject as ChatDetailUiState
                    // search.isActive becomes the visibility flag passed first to the transition
                    // call below.
                    val visible = state.search.isActive
                    composer.X(-561187508)
                    val positionChanged = composer.e(position)
                    var transitionSpec = composer.L()
                    // transitionSpec is rebuilt only when composer.e(position) returns true or the
                    // slot is empty, so it is tied to the current position.
                    if (positionChanged || transitionSpec == Composer.Empty) {
                        transitionSpec = IntLambdaGroup(position, 5)
                        composer.i0(transitionSpec)
                    }
                    composer.p(false)
                    val onClick = extra as () -> Unit
                    // The content wraps SearchContentLambda built from the state, the transition
                    // scope, the view model and onClick, passed through b1.f_2.c with a fixed key;
                    // search_transition is a constant label.
                    androidx.compose.animation.a_2.a(
                        visible, null, transitionSpec as Function1<Any?, Any?>, null, "search_transition", null,
                        b1.f_2.c(
                            -707384899,
                            SearchContentLambda(state, scope, host as ChatDetailViewModel, onClick),
                            composer,
                        ),
                        composer, 1597440, 42,
                    )
                }
            }

            else -> {
                val scope = p1 as BoxWithConstraintsScope
                val composer = p2 as ComposerImpl
                if (((if ((p3 and 6) == 0) p3 or (if (composer.g(scope)) 4 else 2) else p3) and 0x13) == 18 &&
                    composer.B()
                ) {
                    composer.R()
                } else {
                    val attachment = subject as Attachment
                    // url comes from the attachment and is used only by the image request built
                    // below.
                    val url = chat.ui.B_2.v(attachment)
                    val context = composer.k(LocalContext) as Context
                    composer.X(-738854660)
                    val empty = Composer.Empty
                    var request = composer.L()
                    // The request is created only while the slot is empty, so it keeps the url and
                    // context from the first run of this group.
                    if (request == empty) {
                        val builder = ld.d_2(context)
                        builder.c = url
                        request = builder.a()
                        composer.i0(request)
                    }
                    val imageRequest = request as ld.g_2
                    var painterHolder = ComposerGroups.nextGroup(-738849492, composer, false)
                    // painterHolder starts from Uc.d_2.a and is read as an
                    // AsyncImagePainter.State; the same state is handed to `in`.r_2 together with
                    // the activity.
                    if (painterHolder == empty) {
                        painterHolder = T0.v_2.x(Uc.d_2.a)
                        composer.i0(painterHolder)
                    }
                    val imageState = painterHolder as MutableState<AsyncImagePainter.State>
                    composer.p(false)
                    val density = composer.k(F1.J0_2.h) as c2.c_2
                    // The BoxWithConstraintsScope must also be a layout.c_2, or this cast throws.
                    val constraintsScope = scope as androidx.compose.foundation.layout.c_2
                    // containerSize is recomputed on every run from constraintsScope.c() and b(),
                    // each passed through density.r0, and is one of the keys for zoomHandler.
                    val containerSize = th.d_2.c(density.r0(constraintsScope.c()), density.r0(constraintsScope.b()))
                    composer.X(-738841150)
                    var sizeHolder = composer.L()
                    // The measured image size starts at 0 by 0; this state is shared with
                    // onSizeChanged and zoomHandler.
                    if (sizeHolder == empty) {
                        val zeroSize = th.d_2.c(0.0f, 0.0f)
                        sizeHolder = T0.v_2.x(l1.f_2(zeroSize))
                        composer.i0(sizeHolder)
                    }
                    val imageSize = sizeHolder as MutableState<*>
                    var scaleHolder = ComposerGroups.nextGroup(-738838741, composer, false)
                    // Scale starts at 1.0, the same value the page is reset to once it stops being
                    // current.
                    if (scaleHolder == empty) {
                        scaleHolder = T0.g0_2(1.0f)
                        composer.i0(scaleHolder)
                    }
                    val scale = scaleHolder as T0.b0_2
                    var offsetHolder = ComposerGroups.nextGroup(-738836124, composer, false)
                    // Offset starts at (0, 0), matching the reset value applied at the end.
                    if (offsetHolder == empty) {
                        val zeroOffset = lh.p_2.b(0.0f, 0.0f)
                        offsetHolder = T0.v_2.x(l1.c_2(zeroOffset))
                        composer.i0(offsetHolder)
                    }
                    val offset = offsetHolder as MutableState<l1.c_2>
                    composer.p(false)
                    val scaleState = scale as T0.g0_2
                    // animatedScale follows scaleState.j(); the graphics transform reads this
                    // animated value rather than the raw scale.
                    val animatedScale = m0.i_2.b(scaleState.j(), null, "", null, composer, 3072, 22)
                    composer.X(-738830300)
                    val modifier = f1.o_2.a
                    val imageModifier: f1.r_2
                    // Until the load state is Success the image gets the bare modifier; after
                    // that, the modifier adds the ratio of the image's two intrinsic dimensions
                    // with true as the flag, plus a value read from Nn.i_2.a together with m1.m.a.
                    if (imageState.value is AsyncImagePainter.State.Success) {
                        val success = imageState.value as AsyncImagePainter.State.Success
                        // intrinsicSize is built from the width and height of success.b.a, and its
                        // two components form the ratio below.
                        val intrinsicSize = th.d_2.c(success.b.a.width.toFloat(), success.b.a.height.toFloat())
                        imageModifier = androidx.compose.foundation.a_2.b(
                            androidx.compose.foundation.layout.a_2.a(
                                modifier,
                                l1.f_2.d(intrinsicSize) / l1.f_2.b(intrinsicSize),
                                true,
                            ),
                            (composer.k(Nn.i_2.a) as Nn.A_2).j,
                            m1.m.a,
                        )
                    } else {
                        imageModifier = modifier
                    }
                    composer.p(false)
                    // The container fills its parent through e_2.d with 1.0 on the bare modifier,
                    // whatever the image state.
                    val fillModifier = androidx.compose.foundation.layout.e_2.d(modifier, 1.0f)
                    val measurePolicy = v0.r_2.d(f1.c_2.e, false)
                    val compositeKeyHash = composer.P
                    val localMap = composer.m()
                    val materialized = f1.s_2.c(composer, fillModifier)
                    val nodeFactory = E1.l.b
                    composer.b0()
                    // composer.O chooses between composer.l(nodeFactory) and composer.l0(); the
                    // T0.v_2.F calls that follow run in both cases.
                    if (composer.O) {
                        composer.l(nodeFactory)
                    } else {
                        composer.l0()
                    }
                    T0.v_2.F(composer, measurePolicy, E1.l.f)
                    T0.v_2.F(composer, localMap, E1.l.e)
                    val setCompositeKeyHash = E1.l.g
                    // The composite key hash is written when composer.O is true or the slot read
                    // differs from compositeKeyHash, so an unchanged hash is not written again.
                    if (composer.O || composer.L() != compositeKeyHash) {
                        androidx.datastore.preferences.protobuf.d_2.x(
                            compositeKeyHash, composer, compositeKeyHash, setCompositeKeyHash,
                        )
                    }
                    T0.v_2.F(composer, materialized, E1.l.d)
                    // Both scale arguments get the same animated value, and the two translation
                    // arguments come from the components of offset.value.a.
                    val scaleY = (animatedScale.value as Number).toFloat()
                    val transformed = androidx.compose.ui.graphics.a_2.b(
                        imageModifier, (animatedScale.value as Number).toFloat(), scaleY, 0.0f,
                        l1.c_2.f(offset.value.a), l1.c_2.g(offset.value.a),
                        0.0f, 0.0f, null, false, 131044,
                    )
                    composer.X(-754883085)
                    var onSizeChanged = composer.L()
                    // onSizeChanged is built once with imageSize and is reused afterwards, because
                    // no key is checked here.
                    if (onSizeChanged == empty) {
                        onSizeChanged = StateLambdaGroup(imageSize, 20)
                        composer.i0(onSizeChanged)
                    }
                    composer.p(false)
                    val measured = androidx.compose.ui.layout.a_2.d(transformed, onSizeChanged as Function1<Any?, Unit>)
                    // The same constant Unit key goes with both pointer handlers.
                    val pointerKey = Unit
                    composer.X(-754875526)
                    val activity = host as MediaGalleryPreviewActivity
                    // `or` rather than `||` makes both composer.i(activity) and
                    // composer.f(containerSize) run on every composition; the handler is rebuilt
                    // when either returns true.
                    val keysChanged = composer.i(activity) or composer.f(containerSize)
                    var zoomHandler = composer.L()
                    if (keysChanged || zoomHandler == empty) {
                        // zoomHandler receives scale, imageSize and offset, the same states that
                        // the transform and onSizeChanged use.
                        zoomHandler = `in`.m(activity, containerSize, scale, imageSize, offset, null)
                        composer.i0(zoomHandler)
                    }
                    composer.p(false)
                    val zoomable = y1.C.b(measured, pointerKey, zoomHandler as Function2<Any?, Any?, Any?>)
                    composer.X(-754801642)
                    var dragHandler = composer.L()
                    // dragHandler is built once from scale and offset and has no key, so it is not
                    // replaced while the slot holds it.
                    if (dragHandler == empty) {
                        dragHandler = `in`.q_2(scale, offset, null)
                        composer.i0(dragHandler)
                    }
                    composer.p(false)
                    // Draws with the remembered request, a modifier chain carrying the transform,
                    // the size callback and both handlers, and a content lambda built from
                    // imageState and the activity.
                    fd.g_2.i(
                        imageRequest,
                        y1.C.b(zoomable, pointerKey, dragHandler as Function2<Any?, Any?, Any?>),
                        null,
                        b1.f_2.c(-1732878216, `in`.r_2(imageState, activity), composer),
                        composer, 3072, 4,
                    )
                    // extra must be an A0.e_2 and is used through its A0.Z_2 type.
                    val pagerState: A0.Z_2 = extra as A0.e_2
                    val currentPage = pagerState.j()
                    // Logs the value of position != currentPage at debug level on every
                    // composition.
                    Log.d("isCurrentPage", (position != currentPage).toString())
                    // Reset zoom and pan once this page is no longer the current one.
                    if (pagerState.j() != position) {
                        // Scale and offset return to their starting values, so the transform is
                        // back at scale 1 with zero translation when this page is shown again.
                        scaleState.k(1.0f)
                        offset.value = l1.c_2(lh.p_2.b(0.0f, 0.0f))
                    }
                    composer.p(true)
                }
            }
        }
    }
}
