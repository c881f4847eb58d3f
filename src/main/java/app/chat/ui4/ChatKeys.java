/*
 * Creates four ComposableLambda constants when the class initializes: three wrap the first, second
 * and third UserItemContent objects, and one wraps UserAvatarOverlay.instance.
 */
package app.chat.ui4;

import lambdas.ComposableLambda;

public abstract class ChatKeys {
   public static final ComposableLambda first;
   public static final ComposableLambda second;
   public static final ComposableLambda third;
   public static final ComposableLambda fourth;

   static {
      UserItemContent firstContent = UserItemContent.first;
      // Each wrapper gets false and its own distinct integer constant, which are passed through
      // unchanged.
      first = new ComposableLambda(firstContent, false, -1785835793 );

      UserItemContent secondContent = UserItemContent.second;
      second = new ComposableLambda(secondContent, false, -793855936 );

      UserItemContent thirdContent = UserItemContent.third;
      third = new ComposableLambda(thirdContent, false, 64145753 );

      UserAvatarOverlay instance = UserAvatarOverlay.instance;
      fourth = new ComposableLambda(instance, false, 794173040 );
   }
}
