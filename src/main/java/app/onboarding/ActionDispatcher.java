/*
 * Wraps one deferred action as a no-argument Kotlin function: a constructor stores a target, an
 * integer index and a kind, and invoke later runs the action that kind picks. Kind 0 reports a
 * background choice through a callback, and kind 1 removes an index from a registry; both return
 * Unit. The other kinds cast the target and return what a library helper yields for index and that
 * target.
 */
package app.onboarding;

import android.app.Activity;

import com.braze.enums.inappmessage.Orientation;
import com.braze.support.BrazeImageUtils;
import com.braze.support.JsonUtils;
import com.braze.ui.support.ViewUtils;

import java.net.URL;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import org.json.JSONArray;

import registry.IndexRegistry;

public final class ActionDispatcher implements Function0 {
    public final Object target;
    public final int index;
    public final int kind;

    public ActionDispatcher(int index, Object target, int kind) {
        this.kind = kind;
        this.index = index;
        this.target = target;
    }

    public ActionDispatcher(Object target, int index, int kind) {
        this.kind = kind;
        this.target = target;
        this.index = index;
    }

    // kind selects which action this instance performs on target
    @Override
    public final Object invoke() {
        Object result;
        switch (kind) {
            case 0:
                ((Function1) this.target).invoke(new OnBackgroundSelected(index));
                result = Unit.INSTANCE;
                break;
            // index is boxed, so on a java.util collection this calls remove(Object) and drops the
            // value equal to index rather than a position.
            case 1:
                ((IndexRegistry) this.target).indices.remove(Integer.valueOf(index));
                result = Unit.INSTANCE;
                break;
            case 2:
                URL url = (URL) this.target;
                result = BrazeImageUtils.d(index, url);
                break;
            case 3:
                JSONArray array = (JSONArray) this.target;
                result = JsonUtils.d(index, array);
                break;
            case 4:
                Activity activity = (Activity) this.target;
                result = ViewUtils.b(index, activity);
                break;
            // Kinds 5 and up, and negatives, land here; the target must then be an Orientation, or
            // the cast throws ClassCastException.
            default:
                result = ViewUtils.a(index, (Orientation) this.target);
        }
        return result;
    }
}
