/*
 * Pairs a context with the ad network to set up.
 */
package adsetup

import android.content.Context
import app.ads.AdProviderVariant

/**
 * One ad network to set up at start, with the context to set it up with. The graph builds one per
 * network by index: 0 Google, 1 Koah.
 */
data class AdsSdkInitializer(val context: Context, val variant: AdProviderVariant) {
    /**
     * An index outside 0..1 throws IndexOutOfBoundsException from entries.
     */
    constructor(context: Context, variant: Int) : this(context, AdProviderVariant.entries[variant])
}
