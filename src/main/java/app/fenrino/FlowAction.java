/*
 * Enumerates two flow actions, next and submit, each mapped by Moshi to its lowercase JSON name.
 */
package app.fenrino;

import org.jetbrains.annotations.NotNull;

import com.squareup.moshi.Json;

public enum FlowAction {

    @Json(name = "next")
    NEXT("next"),

    @Json(name = "submit")
    SUBMIT("submit");

    @NotNull
    private final String value;

    FlowAction(String value) {
        this.value = value;
    }
}
