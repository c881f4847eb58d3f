/*
 * Contract for an analytics tracker that also receives identification results through onResult
 * from AnalyticsListener. Most calls pair a typed key (an event, screen, action type or other
 * value) with a map of AnalyticsParam keys to arbitrary values. setUserProperties and
 * setDeviceData take only a map. trackAttribution and trackInstall take only their single
 * argument. The parameter types vary per method, so callers must pass exactly the listed types.
 */
package app.analytics2;

import events.AnalyticsEvent;

import analytics.AnalyticsParam;
import analytics.ChatActionType;
import analytics.PopupNotifyEvent;
import analytics.ProviderType;
import analytics.Screen;

import app.tasks.LegacyMigrator;

import java.util.Map;

public interface AnalyticsTracker extends AnalyticsListener {
    void trackEvent(AnalyticsEvent analytics, Map<AnalyticsParam, Object> map);
    void trackScreen(ChatActionType key, Map<AnalyticsParam, Object> map);
    void setUserProperties(Map<AnalyticsParam, Object> properties);
    void trackPurchase(LegacyMigrator event, Map<AnalyticsParam, Object> properties);
    void trackRevenue(AnalyticsEvent event, Map<AnalyticsParam, Object> properties);
    /**
     * Reports which ProviderType this tracker serves.
     */
    ProviderType getConfig();

    void trackLink(Screen screenName, Map<AnalyticsParam, Object> properties);
    void trackDeepLink(Screen screenName, Map<AnalyticsParam, Object> properties);
    void trackAttribution(Screen data);
    void trackCustom(PopupNotifyEvent eventType, Map<AnalyticsParam, Object> data);
    void setCustomerId(LegacyMigrator id);
    void trackInstall(AnalyticsEvent properties);
    void setDeviceData(Map<AnalyticsParam, Object> properties);
    void trackOpen(ChatActionType screen, Map<AnalyticsParam, Object> properties);
}
