/*
 * Lists source kinds that Moshi serializes by their @Json names. Each constant's value repeats
 * that name, so getValue returns the wire string, for example "in_app".
 */
package app.chat.attachment;

import com.squareup.moshi.Json;

import org.jetbrains.annotations.NotNull;

public enum SourceType {
    @Json(name = "prr")
    PRR("prr"),
    @Json(name = "chat")
    CHAT("chat"),
    @Json(name = "in_app")
    IN_APP("in_app"),
@Json(name = "content_shared") CONTENT_SHARED("content_shared"),
    @Json(name = "unknown")
    UNKNOWN("unknown");

    @NotNull
    private final String value;

    SourceType(String value) {
        this.value = value;
    }

    public final String getValue() {
        return this.value;
    }
}
