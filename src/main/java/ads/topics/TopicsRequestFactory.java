/*
 * Static helpers that create a platform Topics request builder and set a fixed ads SDK name on it.
 */
package ads.topics;

import android.adservices.topics.GetTopicsRequest;

public abstract class TopicsRequestFactory {

   public static GetTopicsRequest.Builder  createBuilder() {
      return new GetTopicsRequest.Builder();
   }

   /**
    * Returns the builder, so calls can be chained.
    */
   public static GetTopicsRequest.Builder applyAdsSdkName(GetTopicsRequest.Builder builder) {
      return builder.setAdsSdkName("com.google.android.gms.ads");
   }
}
