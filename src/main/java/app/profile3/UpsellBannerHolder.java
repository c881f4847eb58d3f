/*
 * Holds one static composable lambda, made by composableLambdaInstance from
 * UpsellBannerContent.INSTANCE, with a fixed key and tracking false.
 */
package app.profile3;

import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

public abstract class UpsellBannerHolder {
    public static final ComposableLambda composable = ComposableLambdaKt.composableLambdaInstance(-1708473627, false, UpsellBannerContent.INSTANCE);
}
