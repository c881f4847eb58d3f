package app.links.model;

import org.jetbrains.annotations.NotNull;

import rl.q_2;

/**
 * Widget kinds keyed by serialized name; the annotation name and stored value must match for
 * lookups by value to agree with parsing.
 */
public enum WidgetType {
    @q_2(name = "media_input")
    MEDIA_INPUT("media_input"),
    @q_2(name = "selector")
    SELECTOR("selector"),
    @q_2(name = "button")
    BUTTON("button"),
    @q_2(name = "subtitle")
    SUBTITLE("subtitle"),
    @q_2(name = "html")
    HTML("html"),
    @q_2(name = "title")
    TITLE("title");

    /**
     * Built once from values(), in declaration order.
     */
    private static final er.a_2 $ENTRIES = Z2.a_2.r(WidgetType.values());
    @NotNull
    private final String value;
    private WidgetType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
