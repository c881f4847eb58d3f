package app.chat.ui4;

import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambda;

public abstract class ChatKeys {
   public static final ComposableLambda first;
   public static final ComposableLambda second;
   public static final ComposableLambda third;
   public static final ComposableLambda fourth;

   static {
      UserItemContent firstContent = UserItemContent.first;
      first = new ComposableLambdaImpl(-1785835793, false, firstContent);

      UserItemContent secondContent = UserItemContent.second;
      second = new ComposableLambdaImpl(-793855936, false, secondContent);

      UserItemContent thirdContent = UserItemContent.third;
      third = new ComposableLambdaImpl(64145753, false, thirdContent);

      UserAvatarOverlay instance = UserAvatarOverlay.instance;
      fourth = new ComposableLambdaImpl(794173040, false, instance);
   }
}
