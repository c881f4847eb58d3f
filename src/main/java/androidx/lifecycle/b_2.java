package androidx.lifecycle;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Base64;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.autofill.AutofillManager;
import android.view.textclassifier.TextClassifier;
import android.webkit.WebView;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;
import androidx.work.impl.WorkDatabase;

import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;
import java.util.regex.Pattern;

import kotlin.NoWhenBranchMatchedException;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.MatchResult;

import org.chromium.support_lib_boundary.StaticsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.chromium.support_lib_boundary.WebkitToCompatConverterBoundaryInterface;

import taggedlog.TaggedLoggers;
import widget.PageListener;

/**
 * Holds a single value in {@link #b}; {@link #a} tells which kind of value it is and
 * selects the behaviour of the methods that several wrapped kinds share.
 */
public class b_2 implements rewind.Rewinder, webprovider.ProviderFactory, SuccessContinuation, menu.MenuCallback,
        params.ParameterBuilder, logging.LogFilter, anim.AnimationSet, PageListener, widget.ItemHoverListener,
        menu.MenuModeCallback, subtitle.CueParser {
    /**
     * Kind code set by every constructor; d and v read it, and 14 there means b is a
     * WindowDelegate while any other value means b is a MenuPresenter.
     */
    public final int a;
    public Object b;

    public b_2(int kind, boolean flag) {
        a = kind;
    }

    public b_2(Object value, int kind) {
        a = kind;
        b = value;
    }

    public b_2(app.chat.messages.ChatRepository chatRepository) {
        a = 16;
        b = chatRepository;
    }

    public b_2(params.ValuesBuilder encodedParametersBuilder) {
        a = 19;
        b = encodedParametersBuilder;
    }

    public b_2(drafts.DraftsDao draftsDao) {
        a = 28;
        b = draftsDao;
    }

    /**
     * Mode 0 is Context.MODE_PRIVATE; D reads the client id from these preferences.
     */
    public b_2(Context context) {
        a = 8;
        b = context.getSharedPreferences("koah_preferences", 0);
    }

    public b_2(diagnostics.Logger logger) {
        a = 4;
        b = logger;
    }

    public b_2(config.Configuration configuration) {
        a = 17;
        b = configuration;
    }

    /**
     * The stream is wrapped and marked with a 5242880-byte (5 MiB) read limit, so g can reset to
     * the start and reread what was consumed since construction.
     */
    public b_2(InputStream stream, pool.BytePool bytePool) {
        a = 11;
        streams.RecyclableStream bufferedStream = new streams.RecyclableStream(stream, bytePool);
        b = bufferedStream;
        bufferedStream.mark(5242880);
    }

    public b_2(level.LogLevel logLevel) {
        a = 20;
        b = logLevel;
    }

    /**
     * Kind 2 gets a tagged logger, kind 29 a ByteReader that s reuses for every parse, and every
     * other kind an empty AtomicReference for u and x.
     */
    public b_2(int kind) {
        a = kind;
        switch (kind) {
            case 2:
                b = TaggedLoggers.create(this, "Chat:OfflineSyncFirebaseMessagingHandler");
                return;
            case 29:
                b = new media.ByteReader();
                return;
            default:
                b = new AtomicReference<>(null);
                return;
        }
    }

    public b_2(WorkDatabase workDatabase) {
        a = 24;
        b = workDatabase;
    }

    public b_2(ClipboardManager clipboardManager, users.CurrentUserProvider getCurrentUser) {
        a = 22;
        b = clipboardManager;
    }

    public b_2(kotlin.text.m match) {
        a = 18;
        b = match;
    }

    public b_2(EditText text) {
        a = 3;
        b = new input.EditTextHelper(text);
    }

    public b_2(crash.CrashTask crashTask, String name) {
        a = 12;
        b = crashTask;
    }

    /**
     * Builds one SpringSpec per value of the vector, each sharing both factors; a 3-value vector
     * yields an array of 3 that get(index) indexes into.
     */
    public b_2(float firstFactor, float secondFactor, anim.ValueVector vector) {
        a = 21;
        int count = vector.size();
        anim.SpringSpec[] specs = new anim.SpringSpec[count];
        for (int index = 0; index < count; index++) {
            specs[index] = new anim.SpringSpec(firstFactor, secondFactor, vector.valueAt(index));
        }
        b = specs;
    }

    /**
     * Unchecked cast of the holder's value; H does the same cast but also handles null.
     */
    public static cache.CacheConfig r(b_2 holder) {
        return (cache.CacheConfig) holder.b;
    }

    public int A() {
        return widget.AutoSizeText.stepGranularity((widget.AutoSizeText) b);
    }

    public int[] B() {
        return widget.AutoSizeText.availableSizes((widget.AutoSizeText) b);
    }

    public int C() {
        return widget.AutoSizeText.sizingType((widget.AutoSizeText) b);
    }

    /**
     * Returns null when no id is stored, whatever decode is; otherwise returns the raw string, or,
     * when decode is true, decodes it from URL-safe Base64 into UTF-8 text.
     */
    public String D(boolean decode) {
        String stored = ((SharedPreferences) b).getString("koah-client-id", null);
        if (stored != null && decode) {
            // Map the URL-safe alphabet back to standard Base64 and restore the missing padding.
            String base64 = kotlin.text.z_2.o(kotlin.text.z_2.o(stored, '-', '+'), '_', '/');
            // Padding is added only when the length is not a multiple of four.
            if (!kotlin.text.z_2.j(base64, "=", false) && base64.length() % 4 != 0) {
                // Rounds up to the next multiple of four, for example a length of 22 gives (22 +
                // 3) & ~3 = 24, so two '=' are appended.
                int paddedLength = base64.length() + 3 & ~3;
                // The sum is at least 3 for any real length, so this can only trigger if adding 3
                // overflows int.
                if (paddedLength < 0) {
                    String message = text.Formats.join(paddedLength, "Desired length ", " is less than zero.");
                    throw new IllegalArgumentException(message);
                }
                CharSequence padded;
                if (paddedLength <= base64.length()) {
                    padded = base64.subSequence(0, base64.length());
                } else {
                    StringBuilder builder = new StringBuilder(paddedLength);
                    builder.append((CharSequence) base64);
                    // Here missing is between 1 and 3, and the loop appends exactly that many '='
                    // characters.
                    int missing = paddedLength - base64.length();
                    int count = 1;
                    if (1 <= missing) {
                        while (true) {
                            builder.append('=');
                            if (count == missing) {
                                break;
                            }
                            count++;
                        }
                    }
                    padded = builder;
                }
                base64 = padded.toString();
            }
            // Flag 2 is Base64.NO_WRAP; Base64.decode throws IllegalArgumentException when the
            // text is not valid Base64.
            byte[] bytes = Base64.decode(base64, 2);
            Charset charset = Charsets.UTF_8;
            return new String(bytes, charset);
        }
        return stored;
    }

    public diagnostics.Logger E() {
        return (diagnostics.Logger) b;
    }

    public MatchResult F() {
        return (kotlin.text.m) b;
    }

    public TextClassifier G() {
        return widget.AutoSizeText.textClassifier((widget.AutoSizeText) b);
    }

    /**
     * True only when a config is present and both of its option flags are set; a null config gives
     * false.
     */
    public boolean H() {
        cache.CacheConfig cacheConfig = (cache.CacheConfig) b;
        if (cacheConfig != null) {
            flags.Options options = (flags.Options) cacheConfig.options;
            if (options.first && options.second) {
                return true;
            }
        }
        return false;
    }

    /**
     * The negated comparisons also reject NaN, since every comparison with NaN is false; the
     * bounds 0.0 and 1.0 themselves are accepted.
     */
    public void I(Context context, double percent) {
        if (!(0.0 <= percent) || !(percent <= 1.0)) {
            throw new IllegalArgumentException("percent must be in the range [0.0, 1.0].");
        }
        // Replaces whatever b held; t later calls this factory to get the maximum cache size.
        b = new sizing.SizeFactory(percent, context, 1);
    }

    /**
     * Runs the query through the WorkDatabase's p and narrows the boxed result to int.
     */
    public int J(int value) {
        ids.NextIdQuery query = new ids.NextIdQuery(this, value);
        Object result = ((WorkDatabase) b).p(query);
        return ((Number) result).intValue();
    }

    public void K(autofill.HostView view, int virtualId, boolean visible) {
        // AutofillManager.notifyViewVisibilityChanged with a virtual id exists only from API 27,
        // so older devices skip the call and nothing happens.
        if (Build.VERSION.SDK_INT >= 27) {
            ((AutofillManager) b).notifyViewVisibilityChanged(view, virtualId, visible);
        }
    }

    /**
     * Wraps a DraftEntity built from id and content in a DAO call; returns COROUTINE_SUSPENDED
     * while the frame is suspended and Unit otherwise, and the call's own result is discarded.
     */
    public Object L(String id, String content, continuation.ContinuationFrame frame) {
        app.drafts.DraftEntity entity = new app.drafts.DraftEntity(id, content);
        drafts.DraftsDao dao = (drafts.DraftsDao) b;
        callables.TypedCall call = new callables.TypedCall(29, dao, entity);
        db.RoomDb database = dao.database;
        Object result;
        // Inside an open transaction the call runs directly on the caller. Otherwise it switches
        // to the dispatcher stored in the coroutine context's transaction element or, when there
        // is none, to the database's query context.
        if (database.isOpen() && database.inTransaction()) {
            result = call.call();
        } else {
            db.TransactionElement element = (db.TransactionElement) frame.getContext().get(db.TransactionElement.KEY);
            kotlin.coroutines.d_2 context;
            if (element == null || (context = element.dispatcher) == null) {
                context = dispatch.DbDispatchers.queryContext(database);
            }
            result = contexts.ContextSwitch.withContext(context, new db.CallBlock(call, null), frame);
        }
        // Together these two checks turn any result that is not the suspension marker into Unit.
        coroutine.Singletons suspended = coroutine.Singletons.COROUTINE_SUSPENDED;
        if (result != suspended) {
            result = Unit.INSTANCE;
        }
        if (result == suspended) {
            return result;
        }
        return Unit.INSTANCE;
    }

    public void M(int autoSizeMin, int autoSizeMax, int stepGranularity, int unit) {
        widget.AutoSizeText.setUniformConfiguration((widget.AutoSizeText) b, autoSizeMin, autoSizeMax,
                stepGranularity, unit);
    }

    public void N(int[] presetSizes, int unit) {
        widget.AutoSizeText.setPresetSizes((widget.AutoSizeText) b, presetSizes, unit);
    }

    public void O(int sizingType) {
        widget.AutoSizeText.setSizingType((widget.AutoSizeText) b, sizingType);
    }

    public void P(TextClassifier classifier) {
        widget.AutoSizeText.setTextClassifier((widget.AutoSizeText) b, classifier);
    }

    /**
     * Builds the values from the builder and exposes the built set's entries.
     */
    @Override
    public Set a() {
        return ((valuemap.ValueSet) paramsbuild.ParamBuilders.build((params.ValuesBuilder) b)).entries();
    }

    /**
     * Releases the wrapped stream; g must not be called after this.
     */
    @Override
    public void b() {
        ((streams.RecyclableStream) b).release();
    }

    @Override
    public WebViewProviderBoundaryInterface createWebView(WebView view) {
        // The factory's result is passed through ReflectionUtil.castTo so it can be used as the
        // boundary interface type.
        return (WebViewProviderBoundaryInterface) boundary.ReflectionUtil.castTo(WebViewProviderBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) b).createWebView(view));
    }

    /**
     * Kind 14 closes the window delegate's action menu. Otherwise a submenu first closes the root
     * of its parent menu, and the close is then forwarded to the presenter's callback when one is
     * set.
     */
    @Override
    public void d(menu.BaseMenu target, boolean allMenus) {
        switch (a) {
            case 14:
                ((delegate.WindowDelegate) b).closeActionMenu(target);
                return;
            default:
                {
                    if (target instanceof menu.SubMenuModel) {
                        ((menu.SubMenuModel) target).parentMenu.getRootMenu().close(false);
                    }
                    menu.MenuCallback callback = ((widget.MenuPresenter) b).callback;
                    if (callback != null) {
                        callback.d(target, allMenus);
                    }
                    return;
                }
        }
    }

    /**
     * Cancels the callbacks posted with this menu as token, which includes the delayed task p
     * schedules for it.
     */
    @Override
    public void e(menu.BaseMenu target, menu.MenuEntry entry) {
        ((menu.CascadingPopup) b).handler.removeCallbacksAndMessages(target);
    }

    /**
     * Rewinds to the mark set in the constructor and returns the same stream object, not a copy.
     */
    @Override
    public Object g() {
        streams.RecyclableStream stream = (streams.RecyclableStream) b;
        stream.reset();
        return stream;
    }

    /**
     * An index outside the array built in the constructor throws ArrayIndexOutOfBoundsException.
     */
    @Override
    public anim.FloatSpec get(int index) {
        return ((anim.SpringSpec[]) b)[index];
    }

    @Override
    public StaticsBoundaryInterface getStatics() {
        return (StaticsBoundaryInterface) boundary.ReflectionUtil.castTo(StaticsBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) b).getStatics());
    }

    @Override
    public WebkitToCompatConverterBoundaryInterface getWebkitToCompatConverter() {
        return (WebkitToCompatConverterBoundaryInterface) boundary.ReflectionUtil.castTo(
                WebkitToCompatConverterBoundaryInterface.class,
                ((WebViewProviderFactoryBoundaryInterface) b).getWebkitToCompatConverter());
    }

    // The first log level lets everything through; the others require a minimum priority.
    @Override
    public boolean h(logging.Priority priority, String tag) {
        // Ordinal 1 lets through priority levels of 3 and above, ordinal 2 levels of 5 and above,
        // and ordinal 3 levels of 6 and above. Ordinal 4 lets nothing through and any higher
        // ordinal throws. For example, level 4 passes under ordinal 1 but not under ordinal 2.
        int ordinal = ((level.LogLevel) b).ordinal();
        if (ordinal != 0) {
            int priorityLevel = priority.level;
            if (ordinal != 1) {
                if (ordinal != 2) {
                    if (ordinal != 3) {
                        if (ordinal != 4) {
                            throw new NoWhenBranchMatchedException();
                        }
                    } else {
                        logging.Priority verbose = logging.Priority.VERBOSE;
                        if (priorityLevel >= 6) {
                            return true;
                        }
                    }
                } else {
                    logging.Priority verbose = logging.Priority.VERBOSE;
                    if (priorityLevel >= 5) {
                        return true;
                    }
                }
            } else {
                logging.Priority verbose = logging.Priority.VERBOSE;
                if (priorityLevel >= 3) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * The name is encoded with flag false and each value with flag true, and the encoded forms are
     * added to the builder, so the builder only ever holds encoded keys and values.
     */
    @Override
    public void i(String name, List values) {
        String encodedName = params.Codec.encode(name, false);
        ArrayList list = new ArrayList<>(kotlin.collections.E_2.r(values, 10));
        for (String value : (List<String>) values) {
            list.add(params.Codec.encode(value, true));
        }
        ((params.ValuesBuilder) b).i(encodedName, list);
    }

    /**
     * Always returns false, so the item selection is never consumed here.
     */
    @Override
    public boolean j(menu.BaseMenu target, MenuItem item) {
        ((Toolbar) b).getClass();
        return false;
    }

    @Override
    public String[] k() {
        return ((WebViewProviderFactoryBoundaryInterface) b).getSupportedFeatures();
    }

    @Override
    public void l(int state) {}

    /**
     * Looks up by the encoded name and decodes each value; returns null when the builder has
     * nothing for that name.
     */
    @Override
    public List m(String name) {
        String encodedName = params.Codec.encode(name, false);
        Iterable encodedValues = ((params.ValuesBuilder) b).m(encodedName);
        if (encodedValues != null) {
            ArrayList list = new ArrayList<>(kotlin.collections.E_2.r(encodedValues, 10));
            for (String value : (Iterable<String>) encodedValues) {
                list.add(params.Codec.decode(0, 0, 11, value));
            }
            return list;
        }
        return null;
    }

    @Override
    public void n(int position) {}

    /**
     * Decodes every encoded key of the builder's map and returns the decoded names.
     */
    @Override
    public Set names() {
        Iterable keys = (Iterable) ((Map) ((params.ValuesBuilder) b).values).keySet();
        ArrayList list = new ArrayList<>(kotlin.collections.E_2.r(keys, 10));
        for (String key : (Iterable<String>) keys) {
            list.add(params.Codec.decode(0, 0, 15, key));
        }
        return CollectionsKt.C0(list);
    }

    /**
     * Does nothing while the toolbar's presenter is showing its overflow menu; otherwise passes
     * the menu to each registered provider. The copy-on-write list is iterated over a snapshot, so
     * providers can be added or removed during the loop.
     */
    @Override
    public void o(menu.BaseMenu target) {
        Toolbar toolbar = (Toolbar) b;
        widget.MenuPresenter presenter = toolbar.a.t;
        if (presenter != null && presenter.isOverflowShowing()) {
            return;
        }
        for (menuhost.MenuContributor contributor : (CopyOnWriteArrayList<menuhost.MenuContributor>) toolbar.G.providers) {
            ((androidx.fragment.app.T_2) contributor).a.s(target);
        }
    }

    // Opens the next cascaded menu shortly after hovering an item of an already shown one.
    @Override
    public void p(menu.BaseMenu target, menu.MenuEntry entry) {
        menu.CascadingPopup popup = (menu.CascadingPopup) b;
        Handler handler = popup.handler;
        // A null token removes every pending callback on this handler, not only those posted for
        // this menu.
        handler.removeCallbacksAndMessages(null);
        ArrayList shown = popup.shownMenus;
        int size = shown.size();
        // Linear search for the target among the shown menus; if it is not shown, index ends up as
        // -1 and nothing is scheduled.
        int index = 0;
        while (true) {
            if (index >= size) {
                index = -1;
                break;
            }
            if (target == ((menu.PopupInfo) shown.get(index)).menu) {
                break;
            }
            index++;
        }
        if (index == -1) {
            return;
        }
        index++;
        // The menu shown right after the target, or null when the target is the last shown menu.
        menu.PopupInfo next = index < shown.size() ? (menu.PopupInfo) shown.get(index) : null;
        menuhost.ScheduledTask task = new menuhost.ScheduledTask(this, next, entry, target, 3, false);
        // The task runs 200 ms later and is posted with the target as its token, so e can cancel
        // it.
        long time = SystemClock.uptimeMillis() + 200L;
        popup.handler.postAtTime(task, target, time);
    }

    @Override
    public void q(int position, float offset) {}

    /**
     * Reads top-level boxes, each with an 8-byte header of size then type. Cue boxes become cues
     * and any other box is skipped by its size minus 8. All cues from the slice are emitted once,
     * in a single TimedCues, at the end.
     */
    @Override
    public void s(byte[] data, int offset, int length, subtitle.ParseOptions options, media.Consumer output) {
        media.ByteReader reader = (media.ByteReader) b;
        // The limit is offset + length, so reading stops at the end of the given slice even when
        // data is longer.
        reader.reset(offset + length, data);
        reader.setPosition(offset);
        ArrayList cueList = new ArrayList<>();
        while (reader.bytesLeft() > 0) {
            // Fewer than 8 bytes left cannot hold a box header, so checkInput fails instead of
            // reading past the limit.
            media.Checks.checkInput("Incomplete Mp4Webvtt Top Level box header found.", reader.bytesLeft() >= 8);
            int boxSize = reader.readInt();
            // 'vttc' cue box
            if (reader.readInt() == 1987343459) {
                // Counts the bytes of the cue box left after its own 8-byte header; each child
                // consumes its 8-byte header plus childSize - 8 bytes of UTF-8 payload.
                int remaining = boxSize - 8;
                CharSequence cueText = null;
                cues.CueBuilder builder = null;
                while (remaining > 0) {
                    media.Checks.checkInput("Incomplete vtt cue box header found.", remaining >= 8);
                    int childSize = reader.readInt();
                    int childType = reader.readInt();
                    remaining -= 8;
                    int payloadLength = childSize - 8;
                    byte[] bytes = reader.data;
                    int position = reader.position;
                    int sdkLevel = media.Platform.SDK_INT;
                    String payload = new String(bytes, position, payloadLength, StandardCharsets.UTF_8);
                    reader.skipBytes(payloadLength);
                    remaining -= payloadLength;
                    // 'sttg' settings box
                    if (childType == 1937011815) {
                        // A later settings box replaces the builder from an earlier one; the text
                        // is attached only after the loop, so the order of settings and text boxes
                        // does not matter.
                        webvtt.CueInfoBuilder info = new webvtt.CueInfoBuilder();
                        webvtt.CueParsing.parseSettings(payload, info);
                        builder = info.toCueBuilder();
                        continue;
                    }
                    // 'payl' text box
                    if (childType == 1885436268) {
                        cueText = webvtt.CueParsing.parseText(null, payload.trim(), Collections.EMPTY_LIST);
                    }
                }
                // A cue box without a text box still yields a cue, with empty text.
                if (cueText == null) {
                    cueText = "";
                }
                cues.TextCue cue;
                if (builder != null) {
                    builder.text = cueText;
                    cue = builder.build();
                } else {
                    // Without a settings box the cue is built from default settings carrying only
                    // the text.
                    Pattern header = webvtt.CueParsing.HEADER;
                    webvtt.CueInfoBuilder info = new webvtt.CueInfoBuilder();
                    info.text = cueText;
                    cue = info.toCueBuilder().build();
                }
                cueList.add(cue);
                continue;
            }
            reader.skipBytes(boxSize - 8);
        }
        output.accept(new subtitle.TimedCues(cueList, -9223372036854775807L, -9223372036854775807L));
    }

    public cache.MemoryCache t() {
        weak.WeakCache weakCache = new weak.WeakCache(7);
        sizing.SizeFactory sizeFactory = (sizing.SizeFactory) b;
        if (sizeFactory == null) {
            throw new IllegalStateException("maxSizeBytesFactory == null");
        }
        long maxSize = ((Number) sizeFactory.invoke()).longValue();
        cache.Store store;
        if (maxSize > 0L) {
            cache.LruStore lruStore = new cache.LruStore();
            store = lruStore;
            lruStore.weakCache = weakCache;
            cache.LruMap lruMap = new cache.LruMap();
            lruMap.owner = store;
            lruMap.maxSize = maxSize;
            // Passing true makes the LinkedHashMap access-ordered, so each get moves the entry to
            // the end and the least recently used entry comes first.
            lruMap.entries = new LinkedHashMap<>(0, 0.75F, true);
            if (maxSize <= 0L) {
                throw new IllegalArgumentException("maxSize <= 0");
            }
            lruStore.lru = lruMap;
        } else {
            store = new noop.WeakOnlyStore(weakCache);
        }
        return new cache.MemoryCache(store, weakCache);
    }

    /**
     * With null settings it logs a warning and completes with null. Otherwise it starts the log
     * task and sends reports on the worker's executor, and the Tasks.whenAll result completes when
     * both finish and fails if either fails.
     */
    @Override
    public Task then(Object appSettings) {
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return Tasks.forResult(null);
        }
        Task[] tasks = new Task[2];
        crash.CrashController controller = ((crash.CrashTask) b).controller;
        tasks[0] = crash.CrashController.logTask(controller);
        tasks[1] = controller.reports.send(null, controller.worker.executor);
        return Tasks.whenAll(tasks);
    }

    // Stores the value only if none is set yet.
    public boolean u(w_2 value) {
        // The loop retries the compare-and-set only while the reference still reads null, so it
        // returns false only once another value is already present.
        AtomicReference reference = (AtomicReference) b;
        do {
            if (reference.compareAndSet(null, value)) {
                return true;
            }
        } while (reference.get() == null);
        return false;
    }

    /**
     * Kind 14 tells the window callback that the menu opened and returns true even when no
     * callback is set. Otherwise the presenter's own menu returns false; any other menu is cast to
     * SubMenuModel and passed to the presenter's callback, giving false when there is none.
     */
    @Override
    public boolean v(menu.BaseMenu target) {
        switch (a) {
            case 14:
                {
                    Window.Callback callback = ((delegate.WindowDelegate) b).window.getCallback();
                    if (callback != null) {
                        callback.onMenuOpened(108, target);
                    }
                    return true;
                }
            default:
                {
                    widget.MenuPresenter presenter = (widget.MenuPresenter) b;
                    menu.BaseMenu ownMenu = presenter.menu;
                    boolean handled = false;
                    if (target != ownMenu) {
                        ((menu.SubMenuModel) target).item.getClass();
                        presenter.getClass();
                        menu.MenuCallback callback = presenter.callback;
                        if (callback != null) {
                            handled = callback.v(target);
                        }
                    }
                    return handled;
                }
        }
    }

    /**
     * Same transaction handling as L: it runs directly inside an open transaction and otherwise
     * switches to the transaction's dispatcher or the query context, and it returns Unit unless
     * the frame suspends.
     */
    public Object w(continuation.SuspendFrame frame) {
        drafts.DraftsDao dao = (drafts.DraftsDao) b;
        queries.TypedTask task = new queries.TypedTask(dao, 14);
        db.RoomDb database = dao.database;
        Object result;
        if (database.isOpen() && database.inTransaction()) {
            result = task.call();
        } else {
            db.TransactionElement element = (db.TransactionElement) frame.getContext().get(db.TransactionElement.KEY);
            kotlin.coroutines.d_2 context;
            if (element == null || (context = element.dispatcher) == null) {
                context = dispatch.DbDispatchers.queryContext(database);
            }
            result = contexts.ContextSwitch.withContext(context, new db.CallBlock(task, null), frame);
        }
        coroutine.Singletons suspended = coroutine.Singletons.COROUTINE_SUSPENDED;
        if (result != suspended) {
            result = Unit.INSTANCE;
        }
        if (result == suspended) {
            return result;
        }
        return Unit.INSTANCE;
    }

    /**
     * Null until u has stored a value.
     */
    public Object x() {
        return ((AtomicReference) b).get();
    }

    public int y() {
        return widget.AutoSizeText.maxTextSize((widget.AutoSizeText) b);
    }

    public int z() {
        return widget.AutoSizeText.minTextSize((widget.AutoSizeText) b);
    }
}
