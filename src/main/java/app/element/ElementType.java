/*
 * Lists the kinds of content element, each tied to one lowercase string that serves both as its
 * Moshi JSON name and as its getValue result, so parsing and writing use the same text.
 */
package app.element;

import kotlin.enums.EnumEntries;

import kotlin.enums.EnumEntriesKt;

import org.jetbrains.annotations.NotNull;

import com.squareup.moshi.Json;

public enum ElementType {
    @Json(name = "media_input") MEDIA_INPUT("media_input"),
    @Json(name = "selector") SELECTOR("selector"),
    @Json(name = "button") BUTTON("button"),
    @Json(name = "subtitle") SUBTITLE("subtitle"),
    @Json(name = "html") HTML("html"),
    @Json(name = "title") TITLE("title"),
    @Json(name = "none") NONE("none");

    private static final EnumEntries $ENTRIES;
    @NotNull
    public static final ElementTypeCompanion Companion;
    @NotNull
    private final String value;

    private ElementType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }

    static {
        // Entries are built once from values() in the static block, so getEntries always returns
        // the same list in declaration order, ending with NONE.
        $ENTRIES = EnumEntriesKt.enumEntries(values());
        Companion = new ElementTypeCompanion();
    }
}
