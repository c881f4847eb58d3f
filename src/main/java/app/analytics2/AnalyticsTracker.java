package app.analytics2;

import events.AnalyticsEvent;

import analytics.ChatActionType;
import analytics.PopupNotifyEvent;
import analytics.ProviderType;
import analytics.Screen;

import app.tasks.LegacyMigrator;

import java.util.Map;

/**
 * Analytics sink covering events, screens, purchases, links and user data; identification results
 * arrive through AnalyticsListener.
 */
public interface AnalyticsTracker extends AnalyticsListener {
    void trackEvent(AnalyticsEvent analytics, Map map);
    void trackScreen(ChatActionType key, Map map);
    void setUserProperties(Map properties);
    void trackPurchase(LegacyMigrator event, Map properties);
    void trackRevenue(AnalyticsEvent event, Map properties);
    /**
     * Tells callers which provider backs this tracker.
     */
    ProviderType getConfig();

    void trackLink(Screen screenName, Map properties);
    void trackDeepLink(Screen screenName, Map properties);
    void trackAttribution(Screen data);
    void trackCustom(PopupNotifyEvent eventType, Map data);
    void setCustomerId(LegacyMigrator id);
    void trackInstall(AnalyticsEvent properties);
    void setDeviceData(Map properties);
    void trackOpen(ChatActionType screen, Map properties);
}
