/*
 * A no-argument callback that records one analytics event through trackViewEvent and then runs
 * onDone. The kind set at construction picks the event. Kinds 0 and 1 log ExitChat with Tool set
 * to "document" or "math". Kind 2 logs UploadGallery, kind 3 logs CameraTap, and any other value
 * logs CameraSelfie.
 */
package app.chat.sending;

import analytics.AnalyticsParam;
import analytics.AnalyticsRouter;
import analytics.ChatActionType;

import app.util5.AnalyticsKt;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import util.ComposerMemo;

public final class ChatEventTracker implements Function0 {

    public final int kind;
    public final AnalyticsRouter tracker;
    public final Function0 onDone;

    /**
     * The parameter closed becomes onDone, and type becomes kind.
     */
    public ChatEventTracker(AnalyticsRouter tracker, Function0 closed, int type) {

        this.kind = type;

        this.tracker = tracker;
        this.onDone = closed;

    }

    @Override
    public final Object invoke() {

        switch (this.kind) {
            case 0:

                ChatActionType type = ChatActionType.ExitChat;
                Map map = ComposerMemo.mapOf(AnalyticsParam.Tool, "document");
                // Calls that send a parameter map pass 4 as the last argument, while calls with a
                // null map pass 6.
                AnalyticsKt.trackViewEvent(this.tracker, type, map, 4);

                // onDone runs only after tracking returns; if trackViewEvent throws, onDone is not
                // called.
                onDone.invoke();

                return Unit.INSTANCE;
            case 1:
                type = ChatActionType.ExitChat;
                map = ComposerMemo.mapOf(AnalyticsParam.Tool, "math");
                AnalyticsKt.trackViewEvent(this.tracker, type, map, 4);

                onDone.invoke();

                return Unit.INSTANCE;

            case 2:

                type = ChatActionType.UploadGallery;
                AnalyticsKt.trackViewEvent(this.tracker, type, null, 6);

                onDone.invoke();

                return Unit.INSTANCE;

            case 3:

                type = ChatActionType.CameraTap;
                AnalyticsKt.trackViewEvent(this.tracker, type, null, 6);

                onDone.invoke();

                return Unit.INSTANCE;

            default:

                type = ChatActionType.CameraSelfie;
                AnalyticsKt.trackViewEvent(this.tracker, type, null, 6);

                onDone.invoke();

                return Unit.INSTANCE;
        }
    }

}
