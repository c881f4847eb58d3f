package app.links.model;

import org.jetbrains.annotations.NotNull;

import rl.q_2;

/**
 * Each constant carries a serialized name identical to its stored value, so both must change
 * together.
 */
public enum LinkAction {
    @q_2(name = "deeplink")
    DEEPLINK("deeplink"),
    @q_2(name = "navigate")
    NAVIGATE("navigate"),
    @q_2(name = "copy")
    COPY("copy"),
    @q_2(name = "web_url")
    WEB_URL("web_url");

    /**
     * Built once from values(), so it follows declaration order.
     */
    private static final er.a_2 $ENTRIES = Z2.a_2.r(LinkAction.values());
    @NotNull
    private final String value;
    private LinkAction(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
