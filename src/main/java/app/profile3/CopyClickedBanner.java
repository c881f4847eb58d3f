/*
 * Analytics event type; the shared COPY_CLICKED_BANNER instance passes "copy_clicked_banner" to
 * the AnalyticsEvent base.
 */
package app.profile3;

import events.AnalyticsEvent;

public final class CopyClickedBanner extends AnalyticsEvent{

    public CopyClickedBanner(String name) {
        super(name);
    }

    public final static CopyClickedBanner COPY_CLICKED_BANNER = new CopyClickedBanner("copy_clicked_banner");
}
