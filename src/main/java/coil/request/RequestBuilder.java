/*
 * Collects the settings for one image load and turns them into an ImageRequest. A builder starts
 * empty with DefaultRequests.instance as defaults, or from an existing request, keeping
 * context-bound values only for the very same context. build fills each unset choice from its own
 * fallback chain: defaults for precision, transition, policies and dispatchers, the context for
 * lifecycle and size, and the sized view for scale.
 */
package coil.request;

import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import app.coroutines2.CoroutineDispatcher;
import app.coroutines2.MainDispatcher;
import app.imaging.Fetcher;
import app.ui.compose5.PermissionStatusChecks;
import app.version.Target;

import chat.ChatRepository;

import java.util.LinkedHashMap;

import kotlin.collections.N_2;
import kotlin.collections.Y_2;

import headers.Headers;
import params.Parameters;
import transition.Transition;
import defaults.DefaultRequests;
import defaults.DefaultValues;
import sizing.Precision;
import sizing.Scale;
import sizing.ScreenSizeProvider;
import sizing.SizeProvider;
import sizing.ViewProvider;
import sizing.ViewSizeResolver;

public final class RequestBuilder {
  public final Context context;
  /**
   * Shared fallbacks that build reads for bitmap config, precision, transition, the hardware
   * default, policies and dispatchers.
   */
  public YearKey defaults;
  public Object data;
  public Target target;
  public Lifecycle lifecycle;
  public Precision precision;
  public Fetcher fetcher;
  public final N_2 transformations;
  public Transition transition;
  public final boolean allowHardware;
  public final boolean allowRgb565;
  public final Headers headers;
  public Scale scale;
  /**
   * Explicit size resolver; when null, build tries defaultSizeResolver and then a
   * ScreenSizeProvider for the context.
   */
  public SizeProvider sizeResolver;
  public SizeProvider defaultSizeResolver;
  public Scale defaultScale;
  public final Parameters parameters;
  public final LinkedHashMap tags;

  /**
   * Every optional setting starts null so that build applies its fallbacks; transformations start
   * as N_2.a and both allow flags start true.
   */
  public RequestBuilder(Context context) {
    this.context = context;
    this.defaults = DefaultRequests.instance;
    this.data = null;
    this.target = null;
    this.precision = null;
    this.fetcher = null;
    this.transformations = N_2.a;
    this.transition = null;
    this.parameters = null;
    this.tags = null;
    this.allowHardware = true;
    this.allowRgb565 = true;
    this.headers = null;
    this.sizeResolver = null;
    this.scale = null;
    this.lifecycle = null;
    this.defaultSizeResolver = null;
    this.defaultScale = null;
  }

  /**
   * Explicit precision, transition, size resolver and scale come back from request.dateField,
   * which holds what was set rather than what build resolved, so a rebuild resolves the unset ones
   * again.
   */
  public RequestBuilder(ImageRequest request, Context context) {
    this.context = context;
    this.defaults = request.defaults;
    this.data = request.data;
    this.target = request.target;
    DateField dateField = request.dateField;
    this.precision = dateField.precision;
    this.fetcher = request.fetcher;
    this.transformations = request.transformations;
    this.transition = dateField.transition;
    this.parameters = request.parameters.toBuilder();
    this.tags = Y_2.r(request.tags.map);
    this.allowHardware = request.allowHardware;
    this.allowRgb565 = request.allowRgb565;
    PlaybackMonitor playbackMonitor = request.playbackMonitor;
    // getClass throws NullPointerException here if the request has no playback monitor, before
    // Headers is built from it.
    playbackMonitor.getClass();
    this.headers = new Headers(playbackMonitor);
    this.sizeResolver = dateField.sizeResolver;
    this.scale = dateField.scale;
    // Reference comparison: for any other context the lifecycle, default size resolver and default
    // scale stay null, so build derives them from the new context.
    if (request.context == context) {
      this.lifecycle = request.lifecycle;
      this.defaultSizeResolver = request.defaultSizeResolver;
      this.defaultScale = request.defaultScale;
    } else {
      this.lifecycle = null;
      this.defaultSizeResolver = null;
      this.defaultScale = null;
    }
  }

  public final ImageRequest build() {
    Object dataValue = this.data;
    // Null data is replaced by the NullRequestData singleton, so ImageRequest always receives
    // non-null data.
    if (dataValue == null) {
      dataValue = NullRequestData.instance;
    }

    Target targetValue = this.target;

    YearKey defaultsValue = this.defaults;
    // Bitmap config, like the policies and dispatchers read below, has no builder field and always
    // comes from defaults.
    Bitmap.Config bitmapConfig = defaultsValue.bitmapConfig;

    Precision precisionValue = this.precision;
    if (precisionValue == null) {
      precisionValue = defaultsValue.precision;
    }

    Fetcher fetcherValue = this.fetcher;

    Transition transitionValue = this.transition;
    if (transitionValue == null) {
      transitionValue = defaultsValue.transition;
    }

    Parameters parametersValue = this.parameters;
    // Unset parameters, or parameters with no memory cache key, fall back to
    // DefaultValues.cacheKey.
    ChatRepository memoryCacheKey = parametersValue != null ? parametersValue.memoryCacheKey() : null;
    if (memoryCacheKey == null) {
      memoryCacheKey = DefaultValues.cacheKey;
    } else {
      Bitmap.Config defaultConfig = DefaultValues.bitmapConfig;
    }

    LinkedHashMap tagsValue = this.tags;
    // Unset tags give AddComponentEvent.EMPTY; set tags are wrapped through
    // PermissionStatusChecks.unmodifiableMapCopy.
    AddComponentEvent tagsHolder = tagsValue != null
      ? new AddComponentEvent(PermissionStatusChecks.unmodifiableMapCopy(tagsValue))
      : null;
    AddComponentEvent resolvedTags = tagsHolder == null ? AddComponentEvent.EMPTY : tagsHolder;

    YearKey defaultsCopy = this.defaults;
    // The defaults' own allowHardware is passed beside the builder's flag; the getClass call
    // throws NullPointerException if defaults was set to null.
    boolean allowHardwareDefault = defaultsCopy.allowHardware;
    defaultsCopy.getClass();
    YearKey defaultsForPolicies = this.defaults;
    EditMode readPolicy = defaultsForPolicies.readPolicy;
    EditMode writePolicy = defaultsForPolicies.writePolicy;
    EditMode diskPolicy = defaultsForPolicies.diskPolicy;
    MainDispatcher interceptorDispatcher = defaultsForPolicies.interceptorDispatcher;
    CoroutineDispatcher fetcherDispatcher = defaultsForPolicies.fetcherDispatcher;
    CoroutineDispatcher decoderDispatcher = defaultsForPolicies.decoderDispatcher;
    CoroutineDispatcher transformationDispatcher = defaultsForPolicies.transformationDispatcher;

    Lifecycle lifecycleValue = this.lifecycle;
    Context appContext = this.context;
    // Example: a ContextWrapper whose base context is a LifecycleOwner takes two passes, one to
    // unwrap and one to read its lifecycle; a chain ending in a plain Context or a null base falls
    // back to GlobalLifecycle.instance.
    if (lifecycleValue == null) {
      // Unwrap context wrappers until a lifecycle owner is found.
      Context current = appContext;
      Lifecycle found = null;
      while (found == null) {
        if (current instanceof LifecycleOwner) {
          found = ((LifecycleOwner) current).getLifecycle();
          break;
        }
        if (current instanceof ContextWrapper) {
          current = ((ContextWrapper) current).getBaseContext();
          continue;
        }
        break;
      }
      lifecycleValue = found != null ? found : GlobalLifecycle.instance;
    }

    SizeProvider sizeResolverValue = this.sizeResolver;
    SizeProvider resolver;
    if (sizeResolverValue == null) {
      SizeProvider defaultResolver = this.defaultSizeResolver;
      resolver = defaultResolver != null ? defaultResolver : new ScreenSizeProvider(appContext);
    } else {
      resolver = sizeResolverValue;
    }

    Scale scaleValue = this.scale;
    if (scaleValue == null) {
      scaleValue = this.defaultScale;
      if (scaleValue == null) {
        // Only the explicit sizeResolver is inspected, not defaultSizeResolver or the screen
        // fallback, so a view-derived scale needs an explicitly set ViewSizeResolver.
        ViewSizeResolver viewResolver = sizeResolverValue instanceof ViewSizeResolver
          ? (ViewSizeResolver) sizeResolverValue
          : null;
        View view = viewResolver != null ? ((ViewProvider) viewResolver).getView() : null;
        if (view instanceof ImageView) {
          ImageView imageView = (ImageView) view;
          ImageView.ScaleType scaleType = imageView.getScaleType();
          // Example: FIT_CENTER gives Scale.FIT, while CENTER_CROP, FIT_XY, MATRIX or a null scale
          // type give Scale.FILL; a view that is not an ImageView gives FIT.
          boolean fit = scaleType == null ? false : switch (scaleType) {
            case FIT_START, FIT_CENTER, FIT_END, CENTER_INSIDE -> true;
            default -> false;
          };
          if (fit) {
            scaleValue = Scale.FIT;
          } else {
            scaleValue = Scale.FILL;
          }
        } else {
          scaleValue = Scale.FIT;
        }
      }
    }

    Headers headersValue = this.headers;
    PlaybackMonitor monitor = headersValue != null
      ? new PlaybackMonitor(PermissionStatusChecks.unmodifiableMapCopy(headersValue.map))
      : null;
    PlaybackMonitor resolvedMonitor = monitor != null ? monitor : PlaybackMonitor.EMPTY;

    // Built from the raw fields, nulls included, not the resolved values, so the request keeps
    // what was explicitly set for the copying constructor to read back.
    DateField dateField = new DateField(this.sizeResolver, this.scale, this.transition, this.precision);

    YearKey defaultsFinal = this.defaults;

    AddComponentEvent tagsFinal = resolvedTags;

    boolean allowHardwareFinal = this.allowHardware;

    boolean allowRgb565Final = this.allowRgb565;

    Context contextFinal = this.context;

    return new ImageRequest(
    	contextFinal,
    	dataValue,
    	targetValue,
    	bitmapConfig,
    	precisionValue,
    	fetcherValue,
    	this.transformations,
    	transitionValue,
    	memoryCacheKey,
    	tagsFinal,
    	allowHardwareFinal,
    	allowHardwareDefault,
    	false,
    	allowRgb565Final,
    	readPolicy,
    	writePolicy,
    	diskPolicy,
    	interceptorDispatcher,
    	fetcherDispatcher,
    	decoderDispatcher,
    	transformationDispatcher,
    	lifecycleValue,
    	resolver,
    	scaleValue,
    	resolvedMonitor,
    	dateField,
    	defaultsFinal
      );
    }
}
