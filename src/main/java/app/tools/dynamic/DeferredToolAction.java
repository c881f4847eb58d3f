/*
 * Holds a callback and a string payload as a no-argument action that, when run, hands the payload
 * to the callback and returns Unit. Kinds 0 and 1 first wrap the payload in an
 * OptionSelectedEvent; every other kind, including any value outside 0 to 7, passes the raw
 * string. Callers therefore choose the kind by what the callback expects: an event object or a
 * plain URL string.
 */
package app.tools.dynamic;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredToolAction implements Function0 {
    public final int kind;

    /**
     * kind is stored as given and not range-checked; unknown values fall to the default branch.
     */
    public DeferredToolAction(Function1 callback, String payload, int kind) {
        this.kind = kind;
        this.callback = callback;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            // Cases 0 and 1 behave identically, as do cases 2 through 7 and default; only the
            // local variable names differ.
            case 0:
                String url = payload;
                Function1 onInputAction = callback;
                onInputAction.invoke(new OptionSelectedEvent(url));
                break;
            case 1:
                String url2 = payload;
                Function1 onInputAction2 = callback;
                onInputAction2.invoke(new OptionSelectedEvent(url2));
                break;
            // From here on the callback receives the payload string itself, so it must accept a
            // String rather than an event.
            case 2:
                String downloadUrl = payload;
                Function1 handleFileDownload = callback;
                handleFileDownload.invoke(downloadUrl);
                break;
            case 3:
                String downloadUrl2 = payload;
                Function1 onFileAction = callback;
                onFileAction.invoke(downloadUrl2);
                break;
            case 4:
                String downloadUrl3 = payload;
                Function1 onFileAction2 = callback;
                onFileAction2.invoke(downloadUrl3);
                break;
            case 5:
                String downloadUrl4 = payload;
                Function1 onFileAction3 = callback;
                onFileAction3.invoke(downloadUrl4);
                break;
            case 6:
                String downloadUrl5 = payload;
                Function1 handleFileDownload2 = callback;
                handleFileDownload2.invoke(downloadUrl5);
                break;
            case 7:
                Function1 handleFileDownload3 = callback;
                String downloadUrl6 = payload;
                handleFileDownload3.invoke(downloadUrl6);
                break;
            default:
                Function1 handleFileDownload4 = callback;
                String downloadUrl7 = payload;
                handleFileDownload4.invoke(downloadUrl7);
                break;
        }
        // Whatever the callback returns is dropped; the action yields Unit on every path.
        return Unit.INSTANCE;
    }

    public final Function1 callback;
    public final String payload;
}
