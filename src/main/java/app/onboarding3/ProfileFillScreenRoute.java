/*
 * Singleton four-argument function that renders the profile-fill screen for a navigation
 * destination. It casts its arguments to the animated scope, back-stack entry and composer,
 * decodes a ProfileFill route from the entry to get its policy, and looks up the navigator and
 * hosting activity. Three callbacks are then cached through the composer, each rebuilt only when
 * its inputs change, and passed with the policy to ProfileSheets.showSheet. It always returns
 * Unit.
 */
package app.onboarding3;

import app.analytics4.ProfileSheets;

import app.chat.ui.SessionNavigationHandler;
import app.chat.ui.UserSessionNavigation;

import app.chat.util.ChatUtils;

import app.navigation.bottomsheet.DefaultStore;
import app.navigation.bottomsheet.NavigationActions;

import android.app.Activity;
import android.content.Context;

import androidx.compose.animation.AnimatedContentScope;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;
import androidx.navigation.NavBackStackEntry;

import co.landero.luzia.core.navigation.usersession.ProfileFill;
import co.landero.luzia.core.navigation.usersession.model.ProfileFillPolicy;

import format.FormatUtil;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Reflection;

import ui.compose.y0_2;

import T0.X_2;
import T0.j_2;
import T0.o_2;

import utils.ResultKt;

public final class ProfileFillScreenRoute implements Function4
{
	public static final ProfileFillScreenRoute instance;

	static
	{
		ProfileFillScreenRoute profileFillScreenRoute = new ProfileFillScreenRoute();
		instance = profileFillScreenRoute;
	}

	public final Object invoke(Object arg1, Object arg2, Object arg3, Object arg4)
	{
		AnimatedContentScope $this$composable = (AnimatedContentScope)arg1;
		NavBackStackEntry backstackEntry = (NavBackStackEntry)arg2;
		o_2 $composer = (o_2)arg3;
		FormatUtil.checkParameters((Number)arg4, $this$composable, "$this$composable", backstackEntry, "backstackEntry");
		NavigationActions navigator = (NavigationActions)$composer.k(DefaultStore.localNavigator);
		// The route stored in the back-stack entry is decoded as a ProfileFill; its policy is
		// passed unchanged to showSheet.
		ProfileFillPolicy startPolicy = ((ProfileFill)ChatUtils.decodeRouteArgs(backstackEntry, Reflection.getOrCreateKotlinClass(ProfileFill.class))).policy;
		Activity activity = ResultKt.findActivity((Context)$composer.k(AndroidCompositionLocals_androidKt.b));

		// Remembered callbacks, rebuilt when the navigator or activity changes.
		$composer.X(-1715750548);
		// The non-short-circuit OR makes both i calls run every time, even when the first already
		// reports a change.
		boolean changed = $composer.i(navigator) | $composer.i(activity);
		Object value$iv = $composer.L();
		// Each of the three blocks below builds a new callback when changed is true or L returned
		// j_2.a, stores it with i0, and otherwise reuses the object L returned.
		X_2 value$iv2 = j_2.a;
		if (changed || value$iv == value$iv2)
		{
			Object value = new com.braze.push.k_2(3, navigator, activity);
			$composer.i0(value);
			value$iv = value;
		}
		Function0 onBack = (Function0)value$iv;
		// Only the navigator feeds this check and the next, so a change of activity alone leaves
		// these two callbacks cached.
		changed = y0_2.t($composer, false, -1715746458, navigator);
		value$iv = $composer.L();
		if (changed || value$iv == value$iv2)
		{
			Object value2 = new UserSessionNavigation(navigator, 20);
			$composer.i0(value2);
			value$iv = value2;
		}
		Function0 onSessionNavigate = (Function0)value$iv;
		changed = y0_2.t($composer, false, -1715736733, navigator);
		value$iv = $composer.L();
		if (changed || value$iv == value$iv2)
		{
			Object value3 = new SessionNavigationHandler(navigator, 3);
			$composer.i0(value3);
			value$iv = value3;
		}
		Function1 onSessionChanged = (Function1)value$iv;
		$composer.p(false);
		ProfileSheets.showSheet(startPolicy, onBack, onSessionNavigate, onSessionChanged, $composer, 0);
		return Unit.INSTANCE;
	}
}
