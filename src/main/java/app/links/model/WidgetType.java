/*
 * Enum of widget kinds read through Moshi. Each @Json name equals the constant's stored value, so
 * "media_input" in JSON becomes MEDIA_INPUT and getValue gives "media_input" back.
 */
package app.links.model;

import org.jetbrains.annotations.NotNull;

import com.squareup.moshi.Json;

public enum WidgetType {
    @Json(name = "media_input")
    MEDIA_INPUT("media_input"),
    @Json(name = "selector")
    SELECTOR("selector"),
    @Json(name = "button")
    BUTTON("button"),
    @Json(name = "subtitle")
    SUBTITLE("subtitle"),
    @Json(name = "html")
    HTML("html"),
    @Json(name = "title")
    TITLE("title");

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(WidgetType.values());
    @NotNull
    private final String value;
    private WidgetType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
