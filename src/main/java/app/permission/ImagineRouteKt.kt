/*
 * PromptScreen builds the Imagine route screen. It resolves an ImagineViewModel from the current
 * ViewModelStoreOwner and reads its uiState as a UiImagineState. It keeps its own state holders
 * for the prompt text, the sheet, the input flag, the busy flag, the focus requester and
 * permission dialog visibility. ErrorEffect and PromptEffect react to the error and prompt fields
 * of uiState and receive the input and busy holders, which connects view model results back to the
 * local UI. Everything is then handed to ImagineTopBarLambda and ImagineScreenLambda, which draw
 * the top bar and the body.
 */
package app.permission

import Q0.u2_2
import T0.c0_2
import T0.k_2
import T0.o_2
import T0.v_2
import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalView
import androidx.work.D_2
import buttons.DialogButton
import common.ContextStateAction
import dialog.AppDialog
import g5.r_2
import k1.p_2
import kj.A0_2
import labels.StyledText
import locals.AppConfig
import locals.AppLocals
import navigation.AppNavigator
import navigation.NavigationLocals
import restart.StringRestartLambda
import styles.BodyStyle
import styles.TitleStyle
import toggles.StateToggle

fun PromptScreen(prompt: String, composer: k_2, changed: Int) {
    val impl = composer as o_2
    impl.Z(-1399690183)
    // dirty ORs 4 into changed when impl.g(prompt) is true, and 2 otherwise. For example, with
    // changed = 0 and impl.g false, dirty is 2, and with impl.g true, dirty is 4.
    val dirty = changed or (if (impl.g(prompt)) 4 else 2)
    // The body is bypassed only when the low two bits of dirty equal 2 and impl.B() is true. With
    // dirty = 2 this branch can be taken. With dirty = 4, 4 and 3 is 0, so the full body runs.
    if ((dirty and 3) == 2 && impl.B()) {
        impl.R()
    } else {
        val navigator = impl.k(NavigationLocals.navigator) as AppNavigator
        impl.Y(1890788296)
        // The screen cannot be built without a store owner, so a missing owner fails immediately
        // with IllegalStateException and nothing below runs.
        val storeOwner = n3.a_2.a(impl)
            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
        val resolutionScope = rh.l.p(storeOwner, impl)
        impl.Y(1729797275)
        // Owners of type androidx.lifecycle.o_2 supply their own default creation extras. Any
        // other owner falls back to m3.a_2.b.
        val extras = if (storeOwner is androidx.lifecycle.o_2) {
            storeOwner.defaultViewModelCreationExtras
        } else {
            m3.a_2.b
        }
        val resolved = A0_2.U(ImagineViewModel::class.java, storeOwner, resolutionScope, extras, impl, 0)
        impl.p(false)
        impl.p(false)
        val viewModel = resolved as ImagineViewModel
        // The collected value is cast straight to UiImagineState, so uiState must emit that type.
        val uiState = lh.g_2.z(viewModel.uiState, impl).value as UiImagineState
        val context = impl.k(LocalContext) as Context
        val appConfig = impl.k(AppLocals.config) as AppConfig
        impl.X(1174317977)
        // Each remembered holder below uses the same pattern. A new value is created and stored
        // only when the stored value is emptySlot, so later passes reuse the same holder. This one
        // starts as an empty prompt.
        var rememberedPrompt = impl.L()
        val emptySlot = T0.j_2.a
        if (rememberedPrompt == emptySlot) {
            rememberedPrompt = v_2.x("")
            impl.i0(rememberedPrompt)
        }
        val promptState = rememberedPrompt as c0_2<String>
        impl.p(false)
        impl.X(1174320271)
        var rememberedSheet = impl.L()
        if (rememberedSheet == emptySlot) {
            // The sheet holder starts as null, and the input and busy flags below both start as
            // false.
            rememberedSheet = v_2.x(null)
            impl.i0(rememberedSheet)
        }
        val sheetState = rememberedSheet as c0_2<Any?>
        impl.p(false)
        impl.X(1174322332)
        var rememberedInputEnabled = impl.L()
        if (rememberedInputEnabled == emptySlot) {
            rememberedInputEnabled = v_2.x(false)
            impl.i0(rememberedInputEnabled)
        }
        val inputEnabledState = rememberedInputEnabled as c0_2<Boolean>
        impl.p(false)
        impl.X(1174324752)
        var rememberedBusy = impl.L()
        if (rememberedBusy == emptySlot) {
            rememberedBusy = v_2.x(false)
            impl.i0(rememberedBusy)
        }
        val busyState = rememberedBusy as c0_2<Boolean>
        impl.p(false)
        impl.X(1174326667)
        var rememberedFocus = impl.L()
        if (rememberedFocus == emptySlot) {
            rememberedFocus = p_2()
            impl.i0(rememberedFocus)
        }
        val focusRequester = rememberedFocus as p_2
        impl.p(false)
        impl.X(1174328053)
        // onStart is rebuilt when bits 1 to 3 of dirty equal 4 or when impl.i(viewModel) is true.
        // With dirty = 4 the result is 4 and 14 = 4, so it is rebuilt. With dirty = 2 it is 2, so
        // the stored action is kept unless the view model check fires.
        val startChanged = ((dirty and 0xe) == 4) or impl.i(viewModel)
        var rememberedStart = impl.L()
        if (startChanged || rememberedStart == emptySlot) {
            rememberedStart = com.braze.push.k_2(viewModel, 13, prompt)
            impl.i0(rememberedStart)
        }
        val onStart = rememberedStart as Function0<Unit>
        impl.p(false)
        r_2.L(null, onStart, impl, 0)
        val error = uiState.error
        impl.X(1174331019)
        // The error effect is recreated when uiState, context or viewModel differ. It captures the
        // input and busy holders, so an error result can change both flags.
        val errorEffectChanged = impl.g(uiState) or impl.i(context) or impl.i(viewModel)
        var rememberedErrorEffect = impl.L()
        if (errorEffectChanged || rememberedErrorEffect == emptySlot) {
            rememberedErrorEffect = ErrorEffect(uiState, context, viewModel, inputEnabledState, busyState, null)
            impl.i0(rememberedErrorEffect)
        }
        val errorEffect = rememberedErrorEffect as Function2<Any?, Any?, Any?>
        impl.p(false)
        v_2.f(impl, error, errorEffect)
        val currentPrompt = uiState.prompt
        impl.X(1174344391)
        // The prompt effect depends only on uiState. It receives promptState together with the
        // input and busy flags, so a new prompt from the view model can reach the text field.
        val promptEffectChanged = impl.g(uiState)
        var rememberedPromptEffect = impl.L()
        if (promptEffectChanged || rememberedPromptEffect == emptySlot) {
            rememberedPromptEffect = PromptEffect(uiState, promptState, inputEnabledState, busyState, null)
            impl.i0(rememberedPromptEffect)
        }
        val promptEffect = rememberedPromptEffect as Function2<Any?, Any?, Any?>
        impl.p(false)
        v_2.f(impl, currentPrompt, promptEffect)
        impl.X(1174351376)
        var rememberedDialog = impl.L()
        if (rememberedDialog == emptySlot) {
            rememberedDialog = v_2.x(false)
            impl.i0(rememberedDialog)
        }
        val permissionDialogState = rememberedDialog as c0_2<Boolean>
        // The dialog is composed only when this call over permissionDialogState yields true. The
        // same holder is shared with both launcher callbacks and with the top bar and body
        // lambdas.
        if (androidx.datastore.preferences.protobuf.d_2.g(impl, false, 1174353845, permissionDialogState) as Boolean) {
            val confirmLabel = lh.g_2.G0(impl, 2132017617)
            impl.X(1174359641)
            val contextChanged = impl.i(context)
            var rememberedConfirm = impl.L()
            if (contextChanged || rememberedConfirm == emptySlot) {
                // The confirm action captures context and permissionDialogState and is rebuilt
                // only when context changes. The dismiss toggle below is created once.
                rememberedConfirm = ContextStateAction(context, permissionDialogState, 1)
                impl.i0(rememberedConfirm)
            }
            val onConfirm = rememberedConfirm as Function0<Unit>
            impl.p(false)
            val confirmButton = DialogButton(confirmLabel, onConfirm, true, 4)
            val dismissLabel = lh.g_2.G0(impl, 2132017274)
            impl.X(1174376343)
            var rememberedDismiss = impl.L()
            if (rememberedDismiss == emptySlot) {
                rememberedDismiss = StateToggle(permissionDialogState, 21)
                impl.i0(rememberedDismiss)
            }
            val onDismiss = rememberedDismiss as Function0<Unit>
            impl.p(false)
            AppDialog(
                confirmButton, DialogButton(dismissLabel, onDismiss, false, 12), null,
                StyledText(lh.g_2.G0(impl, 2132017971), TitleStyle()),
                StyledText(lh.g_2.G0(impl, 2132017184), BodyStyle()), 0L, 0.0f, null, impl, 0, 228
            )
        }
        impl.p(false)
        // The view's context must be an Activity, otherwise this cast throws ClassCastException.
        val activity = (impl.k(LocalView) as View).context as Activity
        val firstContract = androidx.fragment.app.X_2(1)
        impl.X(1174400359)
        val firstCallbackChanged = impl.i(activity) or impl.i(navigator)
        var rememberedFirstCallback = impl.L()
        if (firstCallbackChanged || rememberedFirstCallback == emptySlot) {
            rememberedFirstCallback = LauncherResultCallback(navigator, activity, permissionDialogState, 0)
            impl.i0(rememberedFirstCallback)
        }
        val firstCallback = rememberedFirstCallback as Function1<Any?, Unit>
        impl.p(false)
        // Two launchers are built from identical contracts. Their LauncherResultCallback instances
        // differ only in the last argument, 0 for the first and 1 for the second, and both are
        // rebuilt when activity or navigator change.
        val firstPermissionLauncher = D_2.K(firstContract, firstCallback, impl, 0)
        val secondContract = androidx.fragment.app.X_2(1)
        impl.X(1174428006)
        val secondCallbackChanged = impl.i(activity) or impl.i(navigator)
        var rememberedSecondCallback = impl.L()
        if (secondCallbackChanged || rememberedSecondCallback == emptySlot) {
            rememberedSecondCallback = LauncherResultCallback(navigator, activity, permissionDialogState, 1)
            impl.i0(rememberedSecondCallback)
        }
        val secondCallback = rememberedSecondCallback as Function1<Any?, Unit>
        impl.p(false)
        val secondPermissionLauncher = D_2.K(secondContract, secondCallback, impl, 0)
        impl.X(1174450491)
        var rememberedFocusEffect = impl.L()
        if (rememberedFocusEffect == emptySlot) {
            rememberedFocusEffect = FocusRequestEffect(focusRequester, null)
            impl.i0(rememberedFocusEffect)
        }
        val focusEffect = rememberedFocusEffect as Function2<Any?, Any?, Any?>
        impl.p(false)
        v_2.f(impl, Unit, focusEffect)
        // ImagineTopBarLambda receives secondPermissionLauncher before firstPermissionLauncher, so
        // its parameter order determines which callback variant each slot gets.
        u2_2.a(
            null,
            b1.f_2.c(
                204415989,
                ImagineTopBarLambda(
                    uiState, appConfig, navigator, context, secondPermissionLauncher, firstPermissionLauncher,
                    permissionDialogState, 0
                ),
                impl
            ),
            null, null, null, 0, 0L, 0L, null,
            b1.f_2.c(
                1502498186,
                ImagineScreenLambda(
                    viewModel, uiState, focusRequester, inputEnabledState, promptState, busyState,
                    permissionDialogState, sheetState, navigator, prompt, 0
                ),
                impl
            ),
            impl, 805306416, 509
        )
    }
    // When impl.t() returns a scope, its d field gets a StringRestartLambda with the original
    // prompt and changed values, not dirty.
    val restartScope = impl.t()
    if (restartScope != null) {
        restartScope.d = StringRestartLambda(prompt, changed, 4)
    }
}

fun setBooleanState(state: c0_2<Boolean>, value: Boolean) {
    state.value = value
}
