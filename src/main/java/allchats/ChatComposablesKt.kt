/*
 * Gathers unrelated top-level helpers: Compose UI for the all-chats screen, reflection helpers
 * that find and call the JVM boxing methods of Kotlin inline and value classes, OpenGL error
 * checks, a Moshi adapter lookup, a Gson format-version check and MIME filter matching. On the UI
 * side, AllChatsScreen gets a Hilt view model, collects its store state with lifecycle awareness,
 * turns one-shot events into navigation callbacks, and passes the state and the view model's
 * action handler to ChatListContent. ChatListContent stacks PersonalityOrErrorBlock above
 * ChatsScreen and lays a connectivity banner over them. The reflection helpers build on each
 * other: receiverType picks a descriptor's receiver type, inlineClassJavaClassOf resolves that
 * type to a Java class, and unboxIfInlineClass then calls that class's unbox-impl method found by
 * unboxMethod. The remaining functions keep no shared state, so they can be called in any order.
 */
package allchats

import Ar.P_2
import Ar.x_2
import Dr.b0_2
import F1.J0_2
import T0.v_2
import adaptive.adaptiveWidth
import analytics.TrackScreenView
import android.opengl.GLES20
import android.opengl.GLU
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.referentialEqualityPolicy
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.media3.common.util.GlUtil.GlException
import chats.ChatsScreen
import co.landero.luzia.core.chat.domain.models.proactive.MessageButtonAction
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import com.squareup.moshi.JsonAdapter
import components.AppText
import connectivity.ConnectivityBannerScreen
import dialogs.ShowAlertDialog
import dimens.CornerRadius
import dimens.Spacing
import effects.shimmer
import headermodel.SectionHeaderState
import headermodel.SectionType
import io.getstream.chat.android.models.Attachment
import io.getstream.chat.android.models.Message
import io.getstream.chat.android.models.User
import java.lang.reflect.Method
import java.util.regex.Pattern
import kotlin.reflect.jvm.internal.KotlinReflectionInternalError
import kotlin.reflect.jvm.internal.toJavaClass
import modifiers.clickableWithoutRipple
import n0.B0_2
import navigation.LocalAppNavigator
import newchat.NewChatCardContent
import os.D_2
import os.f0_2
import os.z_2
import personalities.PersonalitiesRow
import r0.w0_2
import rl.L_2
import sectionheader.SectionHeader
import app.util2.A_2
import theme.AppTheme
import compose.layout.n0_2
import y0.C

const val NO_FLAGS = 0

/**
 * Returns a class only for an Ar.f_2 that passes bs.h_2.b. If such a descriptor has no resolvable
 * Java class, it throws KotlinReflectionInternalError instead of returning null, so a null result
 * always means the descriptor did not match.
 */
fun inlineClassJavaClass(descriptor: Ar.l): Class<*>? {
    if (descriptor is Ar.f_2 && bs.h_2.b(descriptor)) {
        return descriptor.toJavaClass()
            ?: throw KotlinReflectionInternalError(
                "Class object for the class " + descriptor.name +
                    " cannot be found (classId=" + fs.e_2.f(descriptor) + ")"
            )
    }
    return null
}

/**
 * Resolves the type's classifier through inlineClassJavaClass. When f0_2.e holds for the type, it
 * returns null if the underlying type from bs.h_2.i is absent, also passes f0_2.e, or passes
 * xr.h_2.F. In every other case it returns the class found in the first step.
 */
fun inlineClassJavaClassOf(type: z_2): Class<*>? {
    val javaClass = inlineClassJavaClass(type.s0().a()) ?: return null
    if (f0_2.e(type)) {
        // A nullable inline class is only boxed-through when its underlying type cannot hold null itself
        val underlying = bs.h_2.i(type)
        if (underlying == null || f0_2.e(underlying) || xr.h_2.F(underlying)) {
            return null
        }
    }
    return javaClass
}

/**
 * The !! makes a descriptor without a class id from fs.e_2.f throw NullPointerException before
 * Xr.b_2.b is reached.
 */
fun Ar.j_2.jvmInternalName(): String {
    val classId = fs.e_2.f(this)!!
    return Xr.b_2.b(classId.b())
}

/**
 * The Box lets the banner float over the bottom centre instead of taking height from the column.
 * Inside the column, the personality block is placed first so it sits above the chat list.
 */
@Composable
fun ChatListContent(
    state: CompletionRequestData,
    onAction: (AllChatsViewActions) -> Unit,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        Column(
            modifier = Modifier.testTag("containerChats")
        ) {
            PersonalityOrErrorBlock(
                state = state,
                onAction = onAction
            )

            ChatsScreen()
        }
        ConnectivityBannerScreen(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(Spacing.X8.value)
        )
    }
}

/**
 * collectAsStateWithLifecycle stops collecting while the lifecycle is below started, so the screen
 * only recomposes from store updates while it is visible to the lifecycle.
 */
@Composable
fun AllChatsScreen(
    isVisible: Boolean,
    onDorreRelClicked: () -> Unit,
    onNavigateToSignup: () -> Unit,
    onNavigateToProfileFill: () -> Unit,
    onNavigateToReferral: () -> Unit,
) {
    val viewModel: AllChatsViewModel = hiltViewModel()
    val viewState by viewModel.store.state.collectAsStateWithLifecycle()
    val navigator = LocalAppNavigator.current
    // isVisible is passed through to viewModel.onScreenShown rather than being used to skip the
    // call here, so the view model decides what a hidden screen means.
    TrackScreenView("AllChatsScreen", null, { viewModel.onScreenShown(isVisible) })
    // Each event maps to exactly one callback. OpenUrl is the only event that carries data (its
    // url) and goes to the navigator; the others are matched as single objects.
    androidx.work.D_2.n(viewModel) { event: AllChatsViewEvents ->
        when (event) {
            AllChatsViewEvents.NavigateToDorreRel -> onDorreRelClicked()
            AllChatsViewEvents.NavigateToSignup -> onNavigateToSignup()
            AllChatsViewEvents.NavigateToProfileFill -> onNavigateToProfileFill()
            AllChatsViewEvents.NavigateToReferral -> onNavigateToReferral()
            is AllChatsViewEvents.OpenUrl -> navigator.openUrl(event.url)
        }
    }
    ChatListContent(
        state = viewState,
        onAction = viewModel::onViewAction
    )
}

/**
 * The whole padded row is the click target, and it reports the code rather than the display name
 * to onClick.
 */
@Composable
fun ChatOptionRow(
    modifier: Modifier = Modifier,
    code: String,
    nameDisplay: String,
    selected: Boolean,
    onClick: (String) -> Unit,
) {
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clickableWithoutRipple(onClick = {
                onClick.invoke(
                    code
                )
            })
            .padding(horizontal = Spacing.X16.value)
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 12.dp)
        ) {
            // Selection changes only the label weight and whether the trailing icon appears; the
            // text colour is the same in both states.
            val textStyle = if (selected) {
                AppTheme.typography.body.strong
            } else {
                AppTheme.typography.body.regular
            }
            // weight(1f) makes the label take all the width left over, which pushes the check icon
            // to the row's end when it is shown.
            AppText(
                text = nameDisplay,
                style = textStyle.style,
                modifier = Modifier
                    .height(24.dp)
                    .weight(1f),
                color = AppTheme.colors.text.primary
            )

            if (selected) {
                Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                    Icon(
                        painter = painterResource(id = 2131231037),
                        contentDescription = null,
                        modifier = Modifier.size(24.dp),
                        tint = AppTheme.colors.brand.primary
                    )
                }
            }
        }
    }
}

/**
 * Assembles a vertical lazy list from lower-level pieces, all keyed to the given list state: an
 * item provider derived from the latest content, a semantics state, a remembered measure policy,
 * and scroll, beyond-bounds and overscroll modifiers.
 */
@Composable
fun LazyMessageList(
    modifier: Modifier,
    state: C,
    prefetchStrategy: y0.c_2,
    contentPadding: n0_2,
    flingBehavior: r0.p_2,
    userScrollEnabled: Boolean,
    overscrollEffect: B0_2,
    verticalArrangement: v0.k_2,
    horizontalArrangement: v0.h_2,
    content: (Any?) -> Unit,
) {
    // rememberUpdatedState lets the provider remembered below always read the newest content
    // lambda, even though the provider itself outlives recompositions.
    val latestContent = rememberUpdatedState(content)
    // The item provider is rebuilt only when the list state changes; content updates flow through derived state
    val itemProvider = remember(state) {
        // With referentialEqualityPolicy, any new instance produced by the lambda counts as a
        // change, even if it equals the previous one, so dependants recompute.
        val intervalContentState = derivedStateOf(referentialEqualityPolicy(), E0.Q_2(latestContent, 4))
        val itemProviderState = derivedStateOf(referentialEqualityPolicy(), A0.m(27, intervalContentState, state))
        itemProviderState::value
    }
    // The literal false key never changes, so only a new state object recreates the semantics
    // state.
    val semanticState = remember(state, false) { y0.F_2(state) }
    val coroutineScope = rememberCoroutineScope()
    val graphicsContext = J0_2.g.current
    // stickyItemsPlacement is set only when J0_2.v.current is false and is null otherwise.
    val stickyItemsPlacement = if (!J0_2.v.current) z0.p0_2.a else null
    // The policy is rebuilt whenever one of the listed keys changes. The two literal booleans
    // never change, and coroutineScope, itemProvider and stickyItemsPlacement are captured without
    // being keys, so a change to them alone keeps the earlier policy.
    val measurePolicy = remember(
        state,
        prefetchStrategy,
        contentPadding,
        false,
        true,
        horizontalArrangement,
        verticalArrangement,
        graphicsContext
    ) {
        y0.p_2(
            state,
            contentPadding,
            itemProvider,
            prefetchStrategy,
            verticalArrangement,
            horizontalArrangement,
            coroutineScope,
            graphicsContext,
            stickyItemsPlacement
        )
    }
    // A single orientation value is shared by the semantics, beyond-bounds and scrolling modifiers
    // so that they agree on the list's axis.
    val orientation = w0_2.Vertical
    // When user scrolling is disabled, the plain Modifier adds no beyond-bounds behaviour.
    val beyondBoundsModifier = if (userScrollEnabled) {
        val beyondBoundsState = remember(state) { y0.d_2(state) }
        androidx.compose.foundation.lazy.layout.a_2.a(beyondBoundsState, state.n, false, orientation)
    } else {
        Modifier
    }
    // Order of the chain: the caller's modifier, the state's own modifiers, the semantics layer,
    // beyond-bounds, then state.m_2.k. The outer call wraps this chain together with the state,
    // orientation, flingBehavior and overscrollEffect.
    z0.F_2.c(
        itemProvider,
        androidx.compose.foundation.a_2.e(
            androidx.compose.foundation.lazy.layout.a_2.b(
                modifier.then(state.k).then(state.l_2),
                itemProvider,
                semanticState,
                orientation,
                userScrollEnabled,
                false
            ).then(beyondBoundsModifier).then(state.m_2.k),
            state,
            orientation,
            userScrollEnabled,
            false,
            flingBehavior,
            state.f,
            false,
            overscrollEffect,
            null
        ),
        state.o,
        measurePolicy
    )
}

/**
 * Renders a brand-coloured Checkbox. onCheckedChange ignores the new checked value and calls
 * onClick, so the caller must update selected itself for the box to toggle.
 */
@Composable
fun ColoredSurface(
    modifier: Modifier = Modifier,
    selected: Boolean,
    onClick: () -> Unit,
    enabled: Boolean = true,
) {
    Checkbox(
        checked = selected,
        onCheckedChange = { onClick.invoke() },
        modifier = modifier
            .size(Spacing.X24.value)
            .graphicsLayer {
                scaleX = 1.2f
                scaleY = 1.2f
            },
        colors = CheckboxDefaults.colors(
            checkedColor = AppTheme.colors.brand.primary,
            uncheckedColor = AppTheme.colors.brand.primary,
            checkmarkColor = AppTheme.colors.surface.primary
        )
    )
}

@Composable
fun NewChatButton(
    onNavigateToChat: (String?) -> Unit,
) {
    // Because the padding comes before clip and the click handler, the clickable area excludes the
    // 16dp/8dp outer padding. A tap on the card passes null to onNavigateToChat, and
    // NewChatCardContent receives the same callback to call itself.
    Card(
        modifier = Modifier
            .adaptiveWidth()
            .padding(top = Spacing.X16.value, bottom = Spacing.X8.value)
            .padding(horizontal = Spacing.X16.value)
            .clip(RoundedCornerShape(CornerRadius.X4.value))
            .clickableWithoutRipple(onClick = { onNavigateToChat(null) }),
        shape = RoundedCornerShape(CornerRadius.X4.value),
        colors = CardDefaults.cardColors(containerColor = AppTheme.colors.surface.primary)
    ) {
        NewChatCardContent(onNavigateToChat)
    }
}

/**
 * Splits attachments by the Dp.a_2.a and Jk.c_2.A checks, then picks for each list the first
 * factory in Nn.i_2.g.current that accepts it. Only one factory draws: the file factory wins when
 * both are found.
 */
@Composable
fun MessageAttachments(
    message: Message,
    user: User?,
    onLongItemClick: (Message) -> Unit,
    onClick: (Any?) -> Unit,
) {
    // Returning before any state or factory lookup means a message with no attachments composes
    // nothing.
    if (message.attachments.isEmpty()) {
        return
    }

    val imageAttachment = mutableListOf<Attachment>()
    val fileAttachments = mutableListOf<Attachment>()

    message.attachments.forEach { attachment ->
        if (Dp.a_2.a(attachment) && !Jk.c_2.A(attachment)) {
            imageAttachment += attachment
        } else {
            fileAttachments += attachment
        }
    }

    val imageFactory = if (imageAttachment.isNotEmpty()) {
        Nn.i_2.g.current.firstOrNull { it.a(imageAttachment) }
    } else {
        null
    }

    val fileFactory = if (fileAttachments.isNotEmpty()) {
        Nn.i_2.g.current.firstOrNull { it.a(fileAttachments) }
    } else {
        null
    }

    // The second argument is true only when the author's id equals the current user's id; a null
    // user gives false.
    val messageData = dn.b_2(
        message,
        message.user.id == user?.id,
        onLongItemClick,
        onClick
    )

    if (fileFactory != null) {
        // File content gets 2dp of padding and image content gets 8dp.
        fileFactory.c(Modifier.padding(2.dp), messageData)
    } else if (imageFactory != null) {
        imageFactory.c(Modifier.padding(8.dp), messageData)
    }
}

@Composable
fun ShimmerBox(modifier: Modifier, shape: RoundedCornerShape) {
    // Clipping before shimmer keeps the animated effect inside the given rounded shape.
    Box(modifier = modifier.clip(shape).shimmer())
}

@Composable
fun EmptyStateContent(modifier: Modifier = Modifier) {
    // Clipping to CircleShape before the background and padding turns the row into a pill whose
    // fill includes the 8dp inner padding.
    Row(
        modifier = modifier
            .clip(CircleShape)
            .background(AppTheme.colors.extended.neutral.primary)
            .padding(Spacing.X8.value),
        horizontalArrangement = Arrangement.spacedBy(Spacing.X4.value),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(id = 2131231265),
            contentDescription = null,
            modifier = Modifier.height(Spacing.X24.value)
        )

        AppText(
            text = stringResource(2132017919),
            style = AppTheme.typography.body.strong.style,
            color = if (AppTheme.isDarkTheme) {
                AppTheme.colors.extended.neutral.tertiary
            } else {
                AppTheme.colors.extended.neutral.secondary
            }
        )
    }
}

@Composable
fun PersonalityOrErrorBlock(
    state: CompletionRequestData,
    onAction: (AllChatsViewActions) -> Unit,
) {
    // hasValidRoom only controls the alert dialog. It is kept with remember, so it survives
    // recomposition but not recreation of the composition.
    var hasValidRoom by remember { mutableStateOf(false) }
    if (hasValidRoom) {
        // The first callback only closes the dialog. The second closes it and then sends
        // OnCreatePersonalityClicked, so the dialog is gone before the action is handled.
        ShowAlertDialog(
            {
                hasValidRoom = false
            },
            {
                hasValidRoom = false
                onAction(AllChatsViewActions.OnCreatePersonalityClicked)
            }
        )
    }
    Row(verticalAlignment = Alignment.CenterVertically) {
        val personalities = state.personalities
        // A non-null personalities list shows the row. Otherwise the section header offers "see
        // all" and the control that opens the dialog.
        if (personalities != null) {
            PersonalitiesRow(
                null,
                null,
                stringResource(2132017241),
                personalities,
                null
            )
        } else {
            SectionHeader(
                Modifier.weight(1f),
                Modifier.size(Spacing.X24.value),
                SectionHeaderState(
                    stringResource(2132017241),
                    { onAction(AllChatsViewActions.OnSeeAllPersonalitiesClicked) },
                    { hasValidRoom = true },
                    SectionType.Personalities
                )
            )
        }
    }
}

/**
 * Adapters of type sl.b_2 or sl.a_2 are returned as they are. Others are wrapped by Moshi's
 * nullSafe when the Kotlin type is marked nullable, and by nonNull otherwise, so a JSON null for a
 * non-null type throws JsonDataException.
 */
fun L_2.adapterFor(ktype: A_2): JsonAdapter<Any?> {
    val type = app.util2.L_2.J(ktype)
    val adapter: JsonAdapter<Any?> = c(type, sl.f_2.a, null)
    if (adapter is sl.b_2 || adapter is sl.a_2) {
        return adapter
    }
    return if (ktype.isMarkedNullable) {
        adapter.nullSafe()
    } else {
        adapter.nonNull()
    }
}

/**
 * glGetError returns and clears one error flag per call, so the loop drains every pending error
 * until it gets 0. Each error becomes a "glError: " line, and a single GlException carries all of
 * them.
 */
fun checkGlError() {
    val builder = StringBuilder()
    var foundError = false
    while (true) {
        val glError = GLES20.glGetError()
        if (glError == 0) {
            break
        }
        // A newline goes only between entries; two pending errors give two lines with one newline.
        if (foundError) {
            builder.append('\n')
        }
        // gluErrorString can return null for an unknown code, in which case the code is shown in
        // hex; for example, 1280 becomes "error code: 0x500".
        val errorString = GLU.gluErrorString(glError) ?: ("error code: 0x" + Integer.toHexString(glError))
        builder.append("glError: ")
        builder.append(errorString)
        foundError = true
    }
    if (foundError) {
        throw GlException(builder.toString())
    }
}

/**
 * Throws a GlException with the caller's message when condition is false, and does nothing
 * otherwise.
 */
fun checkGlCondition(message: String, condition: Boolean) {
    if (!condition) {
        throw GlException(message)
    }
}

/**
 * Returns value unchanged for a P_2 that passes bs.h_2.e, when there is no receiver type, or when
 * that type does not resolve to an inline class. Otherwise it reflectively calls unbox-impl on
 * value, and Method.invoke throws if value is null or of another class.
 */
fun unboxIfInlineClass(value: Any?, descriptor: Ar.d_2): Any? {
    if (descriptor is P_2 && bs.h_2.e(descriptor)) {
        return value
    }
    val type = receiverType(descriptor) ?: return value
    val inlineClass = inlineClassJavaClassOf(type) ?: return value
    return inlineClass.unboxMethod(descriptor).invoke(value)
}

@Composable
fun collectIsActiveAsState(interactionSource: t0.l): MutableState<Boolean> {
    // isActive is remembered without keys, so a new interactionSource gets a new collector while
    // keeping the same state object and its last value.
    val isActive = remember { mutableStateOf(false) }
    val collector = remember(interactionSource) { t0.g_2(interactionSource, isActive, null) }
    v_2.f(currentComposer, interactionSource, collector)
    return isActive
}

/**
 * The || chain stops at the first check that passes: the descriptor itself, any e0() or R() item's
 * type, the return type, then the receiver type. The casts to Dr.e_2 and b0_2 throw
 * ClassCastException for an item of another type.
 */
fun wrapInlineClassCaller(descriptor: x_2, caller: vr.g_2, isDefault: Boolean): vr.g_2 {
    val needsWrapper = bs.h_2.a(descriptor) ||
        descriptor.e0().any { bs.h_2.g((it as Dr.e_2).type) } ||
        descriptor.R().any { bs.h_2.g((it as b0_2).type) } ||
        descriptor.returnType?.let { bs.h_2.c(it) } == true ||
        receiverType(descriptor)?.let { bs.h_2.g(it) } == true
    return if (needsWrapper) vr.D_2(descriptor, caller, isDefault) else caller
}

/**
 * Always passes isDefault as false.
 */
fun wrapCaller(caller: vr.g_2, descriptor: x_2): vr.g_2 = wrapInlineClassCaller(descriptor, caller, false)

/**
 * Accepts format_version only when its value reads as 2. Gson parses a string primitive too, so
 * "2" passes and "two" raises NumberFormatException. A missing field raises NullPointerException
 * and any other value fails check with IllegalStateException; these three are rethrown as
 * JsonParseException carrying the cause. On success, the result is cg.g_2(7) whatever the other
 * fields hold.
 */
fun parseVersionTwo(jsonObject: JsonObject): cg.g_2 = try {
    val number = jsonObject.get("format_version")
    check(
        number.asLong == 2L
    )
    cg.g_2(7)
} catch (npe: NullPointerException) {
    throw JsonParseException(
        "Unable to parse json into type Dd", npe
    )
} catch (nfe: NumberFormatException) {
    throw JsonParseException(
        "Unable to parse json into type Dd", nfe
    )
} catch (ise: IllegalStateException) {
    throw JsonParseException(
        "Unable to parse json into type Dd", ise
    )
}

fun sharedInstance(): yr.m = yr.m.c

/**
 * The chat label takes priority over the link label, and the result is an empty string when
 * neither is set.
 */
fun MessageButtonAction.getButtonLabel(): String {
    chat?.let { return it.content }
    link?.let { return it.content }
    return ""
}

/**
 * An extension receiver wins over a dispatch receiver. A dispatch receiver's own type is used only
 * for Ar.k_2 descriptors; otherwise the result of f_4() is read through h() when it is an Ar.f_2,
 * and is null if not.
 */
fun receiverType(descriptor: Ar.d_2): z_2? {
    val extensionReceiver = descriptor.a0()
    val dispatchReceiver = descriptor.W()
    if (extensionReceiver != null) {
        return (extensionReceiver as Dr.e_2).type
    }
    if (dispatchReceiver != null) {
        if (descriptor is Ar.k_2) {
            return (dispatchReceiver as Dr.e_2).type
        }
        return (descriptor.f_4() as? Ar.f_2)?.h()
    }
    return null
}

/**
 * Looks up the declared method named unbox-impl. A missing method is rethrown as
 * KotlinReflectionInternalError naming both the class and the descriptor.
 */
fun Class<*>.unboxMethod(descriptor: Ar.d_2): Method {
    try {
        return getDeclaredMethod("unbox-impl")
    } catch (e: NoSuchMethodException) {
        throw KotlinReflectionInternalError(
            "No unbox method found in inline class: $this (calling $descriptor)"
        )
    }
}

/**
 * Builds one unbox-impl-<name> per flattened property and looks each one up on the value class;
 * for example, names a and b-c give unbox-impl-a and unbox-impl-b-c. A missing method throws
 * NoSuchMethodException, and the !! throws if no Java class is found.
 */
fun valueClassUnboxMethods(type: D_2): ArrayList<Method>? {
    val propertyNames = valueClassPropertyNames(ec.m.A(type)) ?: return null
    val methodNames = propertyNames.mapTo(ArrayList(propertyNames.size)) { "unbox-impl-$it" }
    val valueClass = (type.s0().a() as Ar.f_2).toJavaClass()!!
    return methodNames.mapTo(ArrayList(methodNames.size)) { valueClass.getDeclaredMethod(it) }
}

/**
 * A null result when bs.h_2.h rejects a type is also what ends the recursion at leaf properties.
 * For example, property p with nested names x and y gives p-x and p-y, while a leaf property q
 * gives just q.
 */
fun valueClassPropertyNames(type: D_2): ArrayList<String>? {
    if (!bs.h_2.h(type)) {
        return null
    }
    val classDescriptor = type.s0().a() as Ar.f_2
    fs.e_2.a
    // The !! throws NullPointerException when k0() is not an Ar.E_2.
    val representation = (classDescriptor.k0() as? Ar.E_2)!!
    val names = ArrayList<String>()
    // Names are appended in the order of representation.a, and the unbox method list built from
    // them follows that order too.
    for (pair in representation.a) {
        val name = pair.first as Yr.f_2
        // Nested value classes contribute their own properties, prefixed with the outer property name
        val nestedNames = valueClassPropertyNames(pair.second as D_2)
        val propertyNames: List<String> = nestedNames?.map { name.c() + "-" + it } ?: listOf(name.c())
        names.addAll(propertyNames)
    }
    return names
}

fun findMatchingMimeFilter(mimeType: String?, filters: Array<String>): String? {
    if (mimeType == null) {
        return null
    }
    // A MIME type without exactly two parts never matches; "image" alone, or "image/" (split drops
    // the trailing empty part), skips every filter but still validates each one.
    val mimeParts = Pattern.compile("/").split(mimeType)
    for (filter in filters) {
        val filterParts = Pattern.compile("/").split(filter)
        // "image/" as a filter fails this size check, while "/png" passes it but fails the
        // empty-part check below.
        if (filterParts.size != 2) {
            throw IllegalArgumentException("Ill-formatted MIME type filter. Must be type/subtype.")
        }
        if (filterParts[0].isEmpty() || filterParts[1].isEmpty()) {
            throw IllegalArgumentException("Ill-formatted MIME type filter. Type or subtype empty.")
        }
        if (mimeParts.size == 2 &&
            ("*" == filterParts[0] || filterParts[0] == mimeParts[0]) &&
            ("*" == filterParts[1] || filterParts[1] == mimeParts[1])
        ) {
            return filter
        }
    }
    return null
}

/**
 * Maps ll.i_2 and ll.h_2 to ml singletons, and ll.j_2 and ll.g_2 to new ml instances carrying the
 * same a and b. As a when expression without else, it stops compiling once ll.k_2 gains a subtype
 * that has no branch here.
 */
fun ll.k_2.mapStatus(): ml.i_2 = when (this) {
    is ll.i_2 -> ml.g_2.a
    is ll.h_2 -> ml.f_2.a
    is ll.j_2 -> ml.h_2(a, b)
    is ll.g_2 -> ml.e_2(a, b)
}
