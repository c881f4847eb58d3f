/*
 * Lists the attachment component kinds that Moshi reads and writes under their @Json names. Each
 * constant's stored value repeats that same name.
 */
package app.chat.attachment;

import com.squareup.moshi.Json;

import org.jetbrains.annotations.NotNull;

public enum ComponentType {
    @Json(name = "text")
    TEXT("text"),
    @Json(name = "media")
    MEDIA("media"),
    @Json(name = "button")
    BUTTON("button"),
    @Json(name = "button_media")
    BUTTON_MEDIA("button_media"),
    @Json(name = "cta_url")
    BUTTON_CTA_URL("cta_url"),
    @Json(name = "content_shared")
    CONTENT_SHARED("content_shared"),
    @Json(name = "unknown")
    UNKNOWN("unknown");

    @NotNull
    private final String value;

    ComponentType(String value) {
        this.value = value;
    }

    /**
     * This returns the wire string, for example "cta_url" for BUTTON_CTA_URL.
     */
    public final String getValue() {
        return this.value;
    }
}
