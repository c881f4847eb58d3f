/*
 * Handles a back press from the fields of the captured result state: it raises an error flag,
 * raises a dialog flag, or navigates back at most once, checked in that order. Both kind branches
 * run the same checks.
 */
package app.imagine2;

import compose.MutableState;

import app.navigation.bottomsheet.NavigationActions;

import imagine.ImagineImage;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class BackPressHandler implements Function0 {
    public final int kind;
    public final NavigationActions navigator;
    public final MutableState showDialog;
    public final MutableState showError;
    public final UiImagineResultState sessionState;
    public final MutableState webBackHandled;

    /**
     * The three MutableState arguments are stored in order as showError, showDialog and
     * webBackHandled, so callers must pass them in that order.
     */
    public BackPressHandler(UiImagineResultState uiImagineResultState, NavigationActions navigationActions, MutableState mutableState, MutableState mutableState2, MutableState mutableState3, int i) {
        this.kind = i;
        this.sessionState = uiImagineResultState;
        this.navigator = navigationActions;
        this.showError = mutableState;
        this.showDialog = mutableState2;
        this.webBackHandled = mutableState3;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                UiImagineResultState uiImagineResultState = this.sessionState;
                String str = uiImagineResultState.toolCallId;
                ImagineImage image = uiImagineResultState.cancelToolCall;
                // An image with no tool-call id shows the error and stops here, so neither the
                // dialog nor navigation happens.
                if (str == null && image != null) {
                    this.showError.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                // With a tool-call id present, an image while sessionState is false asks for
                // confirmation instead of leaving.
                if (!uiImagineResultState.sessionState && image != null) {
                    this.showDialog.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                MutableState mutableState = this.webBackHandled;
                // webBackHandled guards goBack: the first press navigates and sets it true, and
                // later presses do nothing until something else clears it.
                if (!((Boolean) mutableState.getValue()).booleanValue()) {
                    this.navigator.goBack();
                    mutableState.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
            // Every kind other than 0 lands here and repeats the same steps, so kind does not
            // change behavior.
            default:
                UiImagineResultState uiImagineResultState2 = this.sessionState;
                String str2 = uiImagineResultState2.toolCallId;
                ImagineImage image2 = uiImagineResultState2.cancelToolCall;
                if (str2 == null && image2 != null) {
                    this.showError.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                if (!uiImagineResultState2.sessionState && image2 != null) {
                    this.showDialog.setValue(Boolean.TRUE);
                    return Unit.INSTANCE;
                }
                MutableState mutableState2 = this.webBackHandled;
                if (!((Boolean) mutableState2.getValue()).booleanValue()) {
                    this.navigator.goBack();
                    mutableState2.setValue(Boolean.TRUE);
                }
                return Unit.INSTANCE;
        }
    }
}
