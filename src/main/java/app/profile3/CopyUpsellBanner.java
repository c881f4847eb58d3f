/*
 * Analytics Screen type; the shared copyUpsellBanner instance passes the name "copy_upsell_banner"
 * to the Screen base.
 */
package app.profile3;

import analytics.Screen;

public final class CopyUpsellBanner extends Screen{

    public final static CopyUpsellBanner copyUpsellBanner = new CopyUpsellBanner("copy_upsell_banner");

    public CopyUpsellBanner(String name) {
        super(name);
    }
}
