/*
 * Composable content lambda shared by six call sites: each constructor fixes a variant from 0 to 5
 * and stores its arguments in four untyped slots plus a flag, and invoke casts the slots back and
 * forwards them with the composer to the matching composable. The slot each argument lands in
 * differs by constructor, so a change to one constructor must be mirrored in its invoke branch.
 */
package app.ui4;

import allchats.AllChatsComposables;

import app.compose4.SessionState;

import app.ui.compose4.ComposeHelpers;

import T0.k_2;
import T0.v_2;

import f1.o_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import deeplink.DeeplinkHandler;

import rh.l;

import ui.snackbar.SnackbarInfo;

import logging.Logger2;

import navigation.NavigationController;

import host.ChannelConfig;

import options.DisplayOptions;

import style.ButtonStyle;

public final class ComposeWrapperLambda implements Function2 {
    /**
     * Set only by the constructors, to a value from 0 to 5, and read once per invoke to pick the
     * branch.
     */
    public final int variant;
    /**
     * The slots hold different types per variant; the casts in invoke assume the constructor that
     * set the variant, and a mismatch throws ClassCastException.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final Object fourth;
    public final boolean flag;

    /**
     * Variant 2, a text button: the style goes to fourth and the click action to third, the
     * reverse of the argument order, and invoke reads them back the same way.
     */
    public ComposeWrapperLambda(o_2 modifier, String str, ButtonStyle buttonStyle, boolean flag, Function0 function0, int i) {
        this.variant = 2;
        this.flag = flag;
        this.first = modifier;
        this.second = str;
        this.fourth = buttonStyle;
        this.third = function0;
    }

    /**
     * Variant 5 has no case of its own and is handled by the default branch: a modifier, two
     * strings and a Function1 forwarded to the input field.
     */
    public ComposeWrapperLambda(o_2 modifier, String str, String str2, boolean flag, Function1 function1, int i) {
        this.variant = 5;
        this.flag = flag;
        this.first = modifier;
        this.second = str;
        this.third = str2;
        this.fourth = function1;
    }


    /**
     * Variant 4: two strings around the flag, display options and a Function2, forwarded in
     * argument order to l.e.
     */
    public ComposeWrapperLambda(String str, boolean flag, String str2, DisplayOptions displayOptions, Function2 function2, int i) {
        this.variant = 4;
        this.flag = flag;
        this.first = str;
        this.second = str2;
        this.third = displayOptions;
        this.fourth = function2;
    }

    /**
     * Variant 0: the navigation controller, session state, callback and deeplink handler fill the
     * four slots in order, and the flag is passed fifth.
     */
    public ComposeWrapperLambda(NavigationController navigationController, SessionState sessionState, Function0 function0, DeeplinkHandler deeplinkHandler, boolean flag, int i) {
        this.variant = 0;
        this.flag = flag;
        this.first = navigationController;
        this.second = sessionState;
        this.third = function0;
        this.fourth = deeplinkHandler;
    }

    /**
     * Variant 1: modifier, string, snackbar info and a Function1, forwarded to the input row with
     * the flag third.
     */
    public ComposeWrapperLambda(o_2 modifier, String str, boolean flag, SnackbarInfo snackbarInfo, Function1 function1, int i) {
        this.variant = 1;
        this.flag = flag;
        this.first = modifier;
        this.second = str;
        this.third = snackbarInfo;
        this.fourth = function1;
    }

    /**
     * Variant 3: the first callback goes to second and the second to first; invoke swaps them
     * back, so OptionsRow receives all four callbacks in argument order.
     */
    public ComposeWrapperLambda(boolean flag, Function0 function0, Function0 function02, Function0 function03, Function0 function04, int i) {
        this.variant = 3;
        this.flag = flag;
        this.second = function0;
        this.first = function02;
        this.third = function03;
        this.fourth = function04;
    }


    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.variant) {
            case 0: {
                k_2 composer = (k_2) obj;
                ((Number) obj2).intValue();
                // This branch passes 4097 to v_2.K, and variants 2 and 5 pass 196609, where the
                // others pass 1; each call site keeps its own constant.
                int flags = v_2.K(4097);
                DeeplinkHandler deeplinkHandler = (DeeplinkHandler)this.fourth;
                boolean flag = this.flag;
                ChannelConfig.AppNavigation((NavigationController)this.first, (SessionState)this.second, (Function0)this.third, deeplinkHandler, flag, composer, flags);
                return Unit.INSTANCE;
            }
            case 1: {
                k_2 composer = (k_2) obj;
                ((Number) obj2).intValue();
                int flags = v_2.K(1);
                SnackbarInfo snackbarInfo = (SnackbarInfo) this.third;
                Function1 f = (Function1) this.fourth;
                Logger2.InputRow((o_2)this.first, (String)this.second, this.flag, snackbarInfo, f, composer, flags);
                return Unit.INSTANCE;
            }
            case 2: {
                k_2 composer = (k_2) obj;
                ((Integer) obj2).getClass();
                int flags = v_2.K(196609);
                String str = (String) this.second;
                ButtonStyle buttonStyle = (ButtonStyle) this.fourth;
                boolean flag = this.flag;
                Function0 function0 = (Function0) this.third;
                ComposeHelpers.TextButton((o_2) this.first, str, buttonStyle, flag, function0, composer, flags);
                return Unit.INSTANCE;
            }
            case 3: {
                k_2 composer = (k_2) obj;
                ((Number) obj2).intValue();
                int flags = v_2.K(1);
                boolean flag = this.flag;
                Function0 function0 = (Function0) this.second;
                Function0 function02 = (Function0) this.fourth;
                AllChatsComposables.OptionsRow(flag, function0, (Function0) this.first, (Function0) this.third, function02, composer, flags);
                return Unit.INSTANCE;
            }
            case 4: {
                k_2 composer = (k_2) obj;
                ((Integer) obj2).getClass();
                int flags = v_2.K(1);
                DisplayOptions displayOptions = (DisplayOptions) this.third;
                Function2 f2 = (Function2) this.fourth;
                l.e((String)this.first, this.flag, (String)this.second, displayOptions, f2, composer, flags);
                return Unit.INSTANCE;
            }
            // Covers variant 5 and any other value not matched above.
            default: {
                k_2 composer = (k_2) obj;
                ((Integer) obj2).getClass();
                int flags = v_2.K(196609);
                boolean flag = this.flag;
                Function1 function1 = (Function1) this.fourth;
                AllChatsComposables.InputField((o_2) this.first, (String) this.second, (String) this.third, flag, function1, composer, flags);
                return Unit.INSTANCE;
            }
        }
    }
}
