/*
 * Lists the eleven kinds of step a flow can hold. Moshi reads and writes each constant by the
 * camel-case name in its @Json annotation rather than by the Java constant name.
 */
package app.fenrino;

import org.jetbrains.annotations.NotNull;

import com.squareup.moshi.Json;

/**
 * Type of a flow step.
 *
 * @property value wire name of the step type
 */
public enum FlowStepType {
    @Json(name = "flowIntro")
    FLOW_INTRO("flowIntro"),

    @Json(name = "header")
    HEADER("header"),

    @Json(name = "compositeHeader")
    COMPOSITE_HEADER("compositeHeader"),

    @Json(name = "textInput")
    TEXT_INPUT("textInput"),

    @Json(name = "selectorButtons")
    SELECTOR_BUTTONS("selectorButtons"),

    @Json(name = "extendedSelectorButtons")
    EXTENDED_SELECTOR_BUTTONS("extendedSelectorButtons"),

    @Json(name = "carousel")
    CAROUSEL("carousel"),

    @Json(name = "image")
    IMAGE("image"),

    @Json(name = "button")
    BUTTON("button"),

    @Json(name = "summarySelector")
    SUMMARY_SELECTOR("summarySelector"),

    @Json(name = "other")
    OTHER("other");

    @NotNull
    private final String value;

    FlowStepType(String value) {
        this.value = value;
    }
}
