/*
 * Packs the arguments of one of three composable calls into a single two-argument function object,
 * then replays that call when invoked. The kind field, fixed by whichever constructor was used,
 * picks the call: 0 renders HomeScreens.HomeScreen, 1 ComposeHelpers.LabeledButton and 2
 * CloseableUtils.ChatContent. Each constructor spreads its values over the shared untyped slots
 * first to seventh plus flag and code. invoke must cast each slot back to the type it was stored
 * from. Every call gets the first argument as its composer and v_2.K of code with bit 0 set.
 */
package app.home;

import T0.k_2;
import T0.v_2;

import actions.ActionState;

import analytics.AnalyticsRouter;

import app.chat4.ChatDetailViewState;
import app.chat4.ChatViewModel;

import app.compose4.SessionState;

import app.ui.compose4.ComposeHelpers;

import chatui.CloseableUtils;

import components.Appearance;
import components.Enablement;

import deeplink.DeeplinkHandler;

import homeui.HomeScreens;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeDispatchFunction implements Function2 {
     /**
      * Set only by the constructors, to 0, 1 or 2; invoke sends every value other than 0 and 1 to
      * the chat call.
      */
     public final int kind;

      /**
       * Untyped slots whose meaning depends on kind; each constructor shows which argument lands
       * in which slot.
       */
      public final Object first;
      public final Object second;
      public final Object third;
      public final Object fourth;
      public final Object fifth;
      public final Object sixth;
      public final Object seventh;
      public final boolean flag;
      /**
       * Taken from the last constructor argument; invoke always sets bit 0 before passing it
       * through v_2.K.
       */
      public final int code;



	public ComposeDispatchFunction(
			               UserSessionViewState mainContent,
						   AnalyticsRouter analytics,
			               x4.E_2 navigationController, SessionState sessionState,
			               Function1 onAction,DeeplinkHandler settings,
	                                        Q0.P2_2 mediaSource,
			               boolean enabled,
			               int value) {

		kind = 0;
		first = mainContent;
		second = analytics;
		third = navigationController;
		fourth = sessionState;
		fifth = onAction;
		sixth = settings;
		seventh = mediaSource;
		flag = enabled;
		code = value;
	}

    public ComposeDispatchFunction(Function0 onClick, f1.r_2 modifier, String label,
                            Appearance appearance, Enablement enablement,
                            r1.c_2 icon, boolean bold, t0.m monitor, int value) {

      kind = 1;
      first = onClick;
      second = modifier;
      third = label;
	  fourth = appearance;
	  fifth = enablement;
	  sixth = icon;
	  // For the button, bold goes into flag and monitor into seventh, so the slot order does not
	  // follow the parameter order.
	  flag = bold;
	  seventh = monitor;
      code = value;
  }

    public ComposeDispatchFunction( v0.m0_2 layoutScope,
			                       ChatDetailViewState chatState, ActionState actionState,
		                           ChatViewModel chatViewModel,
                                 Function2 content,
                                 Function1 onEvent,
                                 Long chatId,
                                 boolean enabled,
			                     int value) {

        kind = 2;

        first = layoutScope;
        second = chatState;
        third = actionState;
        fourth = chatViewModel;
        // Here content goes into sixth and onEvent into fifth, the reverse of their argument
        // order; invoke reads them from the same slots, so both places must change together.
        sixth = content;
        fifth = onEvent;
        seventh = chatId;
        flag = enabled;
        code = value;
    }

  @Override
  public final Object invoke( Object a, Object b) {

	  // Kind 0 returns from inside this switch; every other kind falls out of it into the second
	  // switch.
	  switch (kind) {
		    case 0:
                UserSessionViewState
	             mainContent = (UserSessionViewState) first;

	        AnalyticsRouter analytics =
	                            (AnalyticsRouter) second;
	        x4.E_2 navigator = (x4.E_2) third;
	        SessionState userSession = (SessionState) fourth;
	        Function1 onAction =  (Function1) fifth;
	    DeeplinkHandler onSettings = (DeeplinkHandler) sixth;

	   Q0.P2_2 mediaSource = (Q0.P2_2)  seventh;
	        boolean enabled= this.flag;
	        k_2 composer = (k_2) a;
	        int changed = ((Integer)b);

	        int flags = this.code;

		   // Setting bit 0 first: a code of 6 becomes 7, and a code of 7 stays 7.
		   int value = v_2.K(flags | 1);

		   HomeScreens.HomeScreen(mainContent, analytics, navigator, userSession,
					      onAction, onSettings, mediaSource, enabled, composer, value);

			return Unit.INSTANCE;


         default:;
		 }


		// Kind 1 returns inside this switch; everything else, which these constructors only ever
		// make as kind 2, continues to the chat call below.
		switch (this.kind) {
	    case 1:
        Function0<Unit> onClick = (Function0) this.first;
        f1.r_2 modifier = (f1.r_2) this.second;
        String label = (String) this.third;
        Appearance appearance  = (Appearance) this.fourth;
        Enablement enablement  = (Enablement) this.fifth;
        r1.c_2 icon  = (r1.c_2) this.sixth;
        boolean bold = this.flag;
        t0.m monitor  = (t0.m) this.seventh;

       k_2 composer = (k_2) a;
	     int flags = this.code | 1;
	     int value = v_2.K(flags);

	     ComposeHelpers.LabeledButton(onClick, modifier, label, appearance,
	    		 enablement, icon, bold, monitor, composer, value);
        return Unit.INSTANCE;
  }

		  // Chat call: restores the values the third constructor stored, with content read from
		  // sixth and onEvent from fifth.
		  v0.m0_2 layoutScope = (v0.m0_2) this.first;
		  ChatDetailViewState chatState = (ChatDetailViewState)second;
		  ActionState actionState = (ActionState) third;
		  ChatViewModel chatViewModel = (ChatViewModel) fourth;
		  Function2 content = (Function2) sixth;
		  Function1 onEvent = (Function1) fifth;
		  Long chatId = (Long) this.seventh;
		  boolean  enabled = this.flag;
		  k_2 composer = (k_2) a;
		  int changed = ((Integer)b);
		  int flags = this.code;
		  int value = v_2.K(flags | 1);

		  CloseableUtils.ChatContent(layoutScope, chatState,
		   actionState, chatViewModel, content, onEvent, chatId, enabled, composer, value);
		   return Unit.INSTANCE;

}

}
