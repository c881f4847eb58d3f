package app.fenrino;

import org.jetbrains.annotations.NotNull;

import serial.WireName;

/**
 * Type of a flow step.
 *
 * @property value wire name of the step type
 */
public enum FlowStepType {
    /**
     * Each annotation name must stay equal to the constructor value, since both are the wire form
     * of the constant.
     */
    @WireName(name = "flowIntro")
    FLOW_INTRO("flowIntro"),

    @WireName(name = "header")
    HEADER("header"),

    @WireName(name = "compositeHeader")
    COMPOSITE_HEADER("compositeHeader"),

    @WireName(name = "textInput")
    TEXT_INPUT("textInput"),

    @WireName(name = "selectorButtons")
    SELECTOR_BUTTONS("selectorButtons"),

    @WireName(name = "extendedSelectorButtons")
    EXTENDED_SELECTOR_BUTTONS("extendedSelectorButtons"),

    @WireName(name = "carousel")
    CAROUSEL("carousel"),

    @WireName(name = "image")
    IMAGE("image"),

    @WireName(name = "button")
    BUTTON("button"),

    @WireName(name = "summarySelector")
    SUMMARY_SELECTOR("summarySelector"),

    /**
     * OTHER is one of the declared names on the wire, not an automatic fallback for unknown names.
     */
    @WireName(name = "other")
    OTHER("other");

    @NotNull
    private final String value;

    FlowStepType(String value) {
        this.value = value;
    }
}
