/*
 * Holds the arguments of one of two screen calls and replays that call when invoked with a
 * composer and an integer. Kind 0, from the first constructor, renders HomeScreens.HomeContent.
 * Kind 1, from the second constructor, renders QuoteComposables.QuoteScreen. Both kinds share the
 * typed fields callback and flag, while first to fourth change meaning with kind.
 */
package app.home;

import T0.k_2;
import T0.v_2;

import analytics.AnalyticsRouter;

import android.net.Uri;

import app.compose4.SessionState;

import deeplink.DeeplinkHandler;

import homeui.HomeScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import quote.QuoteComposables;

import x4.E_2;

public final class DispatchFunction implements Function2 {
  public final int kind;

  public final Object first;
  public final Object second;
  public final Object third;
  public final Function0 callback;
  public final Object fourth;
  public final boolean flag;

    public DispatchFunction(AnalyticsRouter analytics,
			          E_2 navigationController, SessionState sessionState,
			               Function0 callback, DeeplinkHandler deeplinkHandler, boolean  flag, int i) {

    	kind = 0;
    	first = analytics;
    	second = navigationController;
    	this.third = sessionState;
    	this.callback = callback;
		this.fourth = deeplinkHandler;
		this.flag = flag;
  }


  /**
   * For the quote screen, callback takes the third parameter, and the three further callbacks fill
   * second, third and fourth in order.
   */
  public DispatchFunction(Uri uri, boolean flag, Function0 callback, Function0 onNavigateBack, Function0 onSecondary, Function0 onTertiary, int i) {

	 kind = 1;
	 first = uri;
	 this.flag = flag;
	 this.callback = callback;
	 second = onNavigateBack;
	 third = onSecondary;
	 fourth = onTertiary;
  }

  @Override
  public final Object invoke( Object a, Object b) {

	  // Every kind other than 0 takes the quote path in the default branch, which casts its slots
	  // to Uri and Function0.
	  switch (kind) {
		    case 0:
		        k_2 composer = (k_2) a;
		        Integer changed = (Integer) b;
		        // The home call always passes v_2.K of the fixed 33281, whatever the integer
		        // argument holds.
		        int flags =33281;
		        int value = v_2.K(flags);
		        AnalyticsRouter analytics = (AnalyticsRouter) first;
		        E_2 navigationController = (E_2) second;
		        SessionState sessionState = (SessionState) third;
		        Function0 callback = this.callback;
		        DeeplinkHandler deeplinkHandler = (DeeplinkHandler) fourth;

		        boolean flag = this.flag;
		        HomeScreens.HomeContent(analytics, navigationController,
		         sessionState, callback,
		        		 deeplinkHandler, flag, composer, value);
		        return Unit.INSTANCE;

		    default: // Case 1 and above
		        composer = (k_2) a;
		        changed = (Integer) b;
			    // The quote call always passes v_2.K of the fixed 7.
			    value = v_2.K(7);

			    Uri uri = (Uri) this.first;
		        flag = this.flag;
			    callback = this.callback;

		        Function0 onNavigateBack = (Function0) second;
		        Function0 onSecondary =(Function0) third;
		        Function0 onTertiary = (Function0) fourth ;

	            QuoteComposables.QuoteScreen(uri, flag, callback, onNavigateBack,
	            		onSecondary, onTertiary, composer, value);
	            return Unit.INSTANCE;
		    }
  }
}
