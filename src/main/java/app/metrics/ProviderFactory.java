/*
 * Supplies one value per call, chosen by the kind fixed at construction. invoke switches on kind
 * to build a fresh object, call a static helper, read the clock or pair a route singleton with its
 * qualified name. Every result is returned as Object, so primitive results are boxed. Kinds 0 to
 * 28 each have a case, and any other value, negative ones included, falls to the default. An
 * instance holds no state beyond kind, so it can be invoked repeatedly, and each call runs its
 * case anew.
 */
package app.metrics;

import coroutines.CoroutineBuilders;
import coroutines.DispatcherHolder;

import documents.DocumentType;

import storage.DefaultStorage;

import compose.CompositionLocalKey;
import compose.ComposerUtils;

import app.navigation.bottomsheet.NoOpSheetNavigation;

import io.ProfileUiState;

import analytics.AnalyticsRouter;

import actions.RetryAction;

import sheets.InfoSheets;

import co.landero.luzia.core.navigation.usersession.Account;
import co.landero.luzia.core.navigation.usersession.DorreRel;
import co.landero.luzia.core.navigation.usersession.DocumentToolRoute;
import co.landero.luzia.core.navigation.usersession.FavoritesSignupModalRoute;
import co.landero.luzia.core.navigation.usersession.UserSessionRoutes;

import android.media.AudioAttributes;
import android.media.MediaPlayer;

import com.braze.managers.BrazeGeofenceManager;
import com.braze.support.BrazeLogger;
import com.braze.support.DateTimeUtils;
import com.braze.support.IntentUtils;
import com.braze.support.ReflectionUtils;
import com.braze.support.StringUtils;

import io.getstream.chat.android.models.User;

import java.lang.annotation.Annotation;

import kotlin.collections.N_2;
import kotlin.jvm.functions.Function0;

public final class ProviderFactory implements Function0 {
    /**
     * Selects the case in invoke and never changes after construction.
     */
    public final int kind;

    public ProviderFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return InfoSheets.create();
            case 1:
                // Reading ThemeHost.lightColors initializes ThemeHost if needed; the case itself
                // always returns false, boxed as Boolean.
                CompositionLocalKey key = ThemeHost.lightColors;
                return false;
            case 2:
                return BrazeGeofenceManager.p();
            case 3:
                return BrazeGeofenceManager.F();
            case 4:
                return BrazeGeofenceManager.C();
            case 5:
                return BrazeGeofenceManager.t();
            case 6:
                // Kinds 6, 7 and 8 read their values from the geofence manager's companion.
                BrazeGeofenceManager.Companion companionCopyOf = BrazeGeofenceManager.Companion;
                return companionCopyOf.h();
            case 7:
                BrazeGeofenceManager.Companion companionCopyOf2 = BrazeGeofenceManager.Companion;
                return companionCopyOf2.a();
            case 8:
                BrazeGeofenceManager.Companion companionCopyOf3 = BrazeGeofenceManager.Companion;
                return companionCopyOf3.f();
            case 9:
                return new RetryAction();
            case 10:
                // Returns the wall-clock time in milliseconds boxed as Long; kind 15 returns the
                // same.
                return System.currentTimeMillis();
            case 11:
                // Reading DispatcherHolder.defaultStorage initializes DispatcherHolder if needed
                // before the builder runs on DocumentType.instance.
                DefaultStorage defaultStorage = DispatcherHolder.defaultStorage;
                return CoroutineBuilders.build(DocumentType.instance);
            case 12:
                // Each call creates a new User with id "!anon"; the other arguments are null,
                // false or zero, except the fixed integer before the final null.
                User user = new User("!anon", null, null, null, null, null,
                        null, null, null, false, null,
                        null, null, 0, 0,
                        0, null, null, null,
                        null, null, null, 4194302, null);

                return user;
            case 13:
                // Each call creates a new MediaPlayer whose audio attributes set only the content
                // type, leaving the other attributes at the builder defaults; the caller is
                // responsible for releasing the player.
                MediaPlayer mediaPlayer = new MediaPlayer();
                mediaPlayer.setAudioAttributes(
                        new AudioAttributes.Builder()
                                .setContentType(2)
                                .build()

                );
                return mediaPlayer;
            case 14:
                // Creates a new AnalyticsRouter on each call from N_2.a.
                return new AnalyticsRouter(N_2.a);
            case 15:
                return System.currentTimeMillis();
            case 16:
                return BrazeLogger.d();
            case 17:
                return DateTimeUtils.c();
            case 18:
                return DateTimeUtils.a();
            case 19:
                return IntentUtils.a();
            case 20:
                return ReflectionUtils.g();
            case 21:
                return ReflectionUtils.a();
            case 22:
                return StringUtils.a();
            case 23:
                return ComposerUtils.stateOf(null);
            case 24:
                return new NoOpSheetNavigation();
            case 25:
                return UserSessionRoutes.createSerializer();
            case 26:
                // Cases 26 to 28 and the default each pair a route singleton with its fully
                // qualified name string and an empty annotation array; when editing, keep each
                // string matched to its singleton.
                return new ProfileUiState(
                        "co.landero.luzia.core.navigation.usersession.UserSessionRoutes.Account",

                        Account.INSTANCE,
                        new Annotation[0]
                );
            case 27:
                return new ProfileUiState(
                        "co.landero.luzia.core.navigation.usersession.UserSessionRoutes.DorreRel",

                        DorreRel.INSTANCE,
                        new Annotation[0]
                );
            case 28:
                return new ProfileUiState(
                        "co.landero.luzia.core.navigation.usersession.UserSessionRoutes.DocumentTool",

                        DocumentToolRoute.INSTANCE,
                        new Annotation[0]

                );
            // Also reached by any kind outside 0 to 28.
            default:
                return new ProfileUiState(
                        "co.landero.luzia.core.navigation.usersession.UserSessionRoutes.FavoritesSignupModal",

                        FavoritesSignupModalRoute.INSTANCE,
                        new Annotation[0]
                );
        }
    }
}
