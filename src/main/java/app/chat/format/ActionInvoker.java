/*
 * Bundles many zero-argument callbacks into one Function0. The int kind, fixed at construction,
 * picks the branch that invoke runs, and the single target object is cast to whatever type that
 * branch needs. Most branches send a fixed event to a view model and return Unit, call a static
 * helper and return its result, or read a value from the target. Kind 22 decodes a GIF stream into
 * an animated drawable. Whatever a branch throws, including a failed cast, leaves invoke unwrapped
 * through sneakyThrow.
 */
package app.chat.format;

import animation.MovieAnimationDrawable;
import app.chat.adapter.MessageRepository;
import app.chat.adapter.MessageResender;
import app.chat.sending.DocumentToolUiState;
import app.chat.ui3.PersonalityProfileInitEvent;
import app.chat.ui3.PersonalityProfileViewModel;
import app.datefield.DateFieldState2;
import app.dispatch.MessageActionsInitEvent;
import app.dispatch.MessageActionsViewModel;
import app.externaluser.ExternalUserProfileViewModel;
import app.language.NewChatConfig;
import app.navigation.OnCreateEvent;
import app.navigation.ProfileEditViewModel;
import app.onboarding.ProfileInitEvent;
import app.onboarding.ProfileViewModel;
import app.session.ui.AttachmentDialogs;
import app.session.ui.ToolsViewModel;
import app.theme.ThemeInitEvent;
import app.theme.ThemeViewModel;
import checks.Values;
import chats.tab.DeferredAction;
import files.BufferedInput;
import files.Buffers;
import gamification.carousel.GamificationCarouselUiModel;
import gif.DecodedImage;
import gif.FrameDelimitedSource;
import gif.GifImageDecoder;
import gif.ImageInput;
import opacity.OpacityMode;
import request.DecodeOptions;
import request.RequestParameters;
import sizing.ScaleMode;
import util.CloseableUtils;

import android.graphics.Bitmap;
import android.graphics.Movie;

import com.braze.enums.DeviceKey;
import com.braze.managers.BrazeGeofenceManager;
import com.braze.managers.a0_2;
import com.braze.managers.b0_2;
import com.braze.managers.i0_2;
import com.braze.managers.o0_2;
import com.braze.managers.s0_2;
import com.braze.managers.y_2;
import com.braze.managers.z_2;
import com.braze.models.BrazeGeofence;
import com.braze.models.outgoing.AttributionData;
import com.google.android.gms.tasks.Task;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;

public final class ActionInvoker implements Function0 {
    /**
     * Selects the branch of invoke. Every value outside 0 to 28, negatives included, reaches the
     * default branch, so such an instance needs a DateFieldState2 target.
     */
    public final int kind;
    /**
     * Stored as Object and cast separately in each branch. A target of the wrong type makes the
     * cast throw ClassCastException, which invoke passes on unchanged.
     */
    public final Object target;


    public ActionInvoker(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        try {
            switch (this.kind) {
                // Kinds 0, 1, 14 to 17, 21, 24 and 25 only perform a side effect, such as sending
                // a fixed init or close event to a view model, and hand back Unit.INSTANCE as the
                // Function0 result.
                case 0:
                    ((DeferredAction) this.target).invoke();
                    return Unit.INSTANCE;
                case 1:
                    ((MessageActionsViewModel) this.target).handleAction(MessageActionsInitEvent.INSTANCE);
                    return Unit.INSTANCE;
                case 2:
                    // Kinds 2 to 13, 19, 20, 23 and 26 return whatever the named static helper
                    // returns for the cast target.
                    return BrazeGeofenceManager.o((BrazeGeofence) this.target);
                case 3:
                    return a0_2.a((a0_2) this.target);
                case 4:
                    return com.braze.managers.b_2.a((com.braze.managers.b_2) this.target);
                case 5:
                    return b0_2.a((Task) this.target);
                case 6:
                    return com.braze.managers.h_2.a((com.braze.managers.h_2) this.target);
                case 7:
                    return i0_2.a((com.braze.models.push.a_2) this.target);
                case 8:
                    return com.braze.managers.r_2.a((com.braze.managers.r_2) this.target);
                case 9:
                    return s0_2.a((o0_2) this.target);
                case 10:
                    return s0_2.a((com.braze.events.internal.t_2) this.target);
                case 11:
                    return y_2.b((com.braze.models.dust.e_2) this.target);
                case 12:
                    return y_2.a((com.braze.models.dust.d_2) this.target);
                case 13:
                    // The target must actually be a LinkedHashSet, even though it is passed on
                    // typed as a plain Set.
                    return z_2.a((Set) (LinkedHashSet) this.target);
                case 14:
                    ((PersonalityProfileViewModel) this.target).onAction(PersonalityProfileInitEvent.INSTANCE);
                    return Unit.INSTANCE;
                case 15:
                    ((ThemeViewModel) this.target).onAction(ThemeInitEvent.INSTANCE);
                    return Unit.INSTANCE;
                case 16:
                    ((ProfileEditViewModel) this.target).onAction(OnCreateEvent.INSTANCE);
                    return Unit.INSTANCE;
                case 17:
                    ((ToolsViewModel) this.target).onAction(AttachmentDialogs.CLOSED);
                    return Unit.INSTANCE;
                case 18:
                    // The list size comes back boxed as an Integer.
                    return ((GamificationCarouselUiModel) this.target).models.size();
                case 19:
                    return AttributionData.a((JSONException) this.target);
                case 20:
                    return com.braze.models.outgoing.g_2.a((DeviceKey) this.target);
                case 21:
                    ((Function0) ((DocumentToolUiState) this.target).onUploadTapped).invoke();
                    return Unit.INSTANCE;
                case 22:
                    {
                        // Decodes the GIF stream into an animated movie drawable.
                        GifImageDecoder decoder = (GifImageDecoder) this.target;
                        ImageInput input = decoder.source;
                        // The source is wrapped in a FrameDelimitedSource and then buffered, so
                        // that Movie.decodeStream can read it as an ordinary InputStream.
                        BufferedInput bufferedInput = Buffers.buffer(new FrameDelimitedSource(input.source()));
                        Movie movie;
                        try {
                            movie = Movie.decodeStream(bufferedInput.inputStream());
                        } catch (Throwable e1) {
                            try {
                                throw e1;
                            } finally {
                                CloseableUtils.closeFinally(bufferedInput, e1);
                            }
                        }
                        bufferedInput.close();
                        // Movie.decodeStream yields null for data it cannot parse. A zero or
                        // negative width or height is rejected as well, so no drawable is built
                        // around an unusable movie.
                        if (movie == null || movie.width() <= 0 || movie.height() <= 0) {
                            throw new IllegalStateException("Failed to decode GIF.");
                        }
                        boolean opaque = movie.isOpaque();
                        DecodeOptions options = decoder.options;
                        Bitmap.Config config;
                        // Worked cases: an opaque movie with allowRgb565 set uses RGB_565, which
                        // carries no alpha channel. A transparent movie whose options.config is
                        // HARDWARE ends up ARGB_8888, because a hardware bitmap cannot be drawn
                        // into by software.
                        if (opaque && options.allowRgb565) {
                            config = Bitmap.Config.RGB_565;
                        } else {
                            config = options.config;
                            if (config == Bitmap.Config.HARDWARE) {
                                config = Bitmap.Config.ARGB_8888;
                            }
                        }
                        ScaleMode scale = options.scale;
                        MovieAnimationDrawable drawable = new MovieAnimationDrawable(movie, config, scale);
                        RequestParameters parameters = options.parameters;
                        // Each of the four parameter entries is looked up and passed to
                        // Values.consume. The drawable fields set in these lines use fixed values:
                        // repeatCount -1, no transform and UNCHANGED opacity.
                        Values.consume(parameters.entries.get("coil#repeat_count"));
                        drawable.repeatCount = -1;
                        Map entries = parameters.entries;
                        Values.consume(entries.get("coil#animation_start_callback"));
                        Values.consume(entries.get("coil#animation_end_callback"));
                        Values.consume(entries.get("coil#animated_transformation"));
                        drawable.transformPicture = null;
                        drawable.pixelOpacity = OpacityMode.UNCHANGED;
                        drawable.pictureDirty = false;
                        // invalidateSelf asks the drawable's callback to redraw, so that the field
                        // changes above are shown.
                        drawable.invalidateSelf();
                        return new DecodedImage(drawable, false);
                    }
                case 23:
                    return com.braze.models.outgoing.event.a_2.b((com.braze.models.o_2) this.target);
                case 24:
                    ((ExternalUserProfileViewModel) this.target).handleAction(NewChatConfig.INSTANCE);
                    return Unit.INSTANCE;
                case 25:
                    ((ProfileViewModel) this.target).onAction(ProfileInitEvent.INSTANCE);
                    return Unit.INSTANCE;
                case 26:
                    return com.braze.requests.h_2.a((com.braze.requests.n_2) this.target);
                case 27:
                    // Kinds 27 and 28 look up the same fixed key, one in the resender's dataSource
                    // and the other in the repository's datasource, and return whatever get
                    // yields.
                    return ((MessageResender) this.target).dataSource.get("LuzIA");
                case 28:
                    return ((MessageRepository) this.target).datasource.get("LuzIA");
                default:
                    // Reached by every kind not handled above. It returns a boxed Boolean that is
                    // true when a field is selected.
                    return ((DateFieldState2) this.target).getSelectedField() != null;
            }
        } catch (Throwable thrown) {
            // Rethrowing through sneakyThrow lets checked exceptions leave invoke, which declares
            // none, without being wrapped. The throw keyword here only satisfies the compiler,
            // since sneakyThrow never returns normally.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable, checked or not, without wrapping it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at run time, so the original throwable object
        // itself is thrown. At the call site T is inferred as RuntimeException, so no throws
        // clause is needed.
        throw (T) thrown;
    }
}
