/*
 * Enum of link actions. Each Moshi @Json name matches the constant's stored value, so the JSON
 * text "web_url" maps to WEB_URL and getValue returns the same text.
 */
package app.links.model;

import org.jetbrains.annotations.NotNull;

import com.squareup.moshi.Json;

public enum LinkAction {
    @Json(name = "deeplink")
    DEEPLINK("deeplink"),
    @Json(name = "navigate")
    NAVIGATE("navigate"),
    @Json(name = "copy")
    COPY("copy"),
    @Json(name = "web_url")
    WEB_URL("web_url");

    /**
     * Holds the four constants in declaration order as an EnumEntries list.
     */
    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(LinkAction.values());
    @NotNull
    private final String value;
    private LinkAction(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
