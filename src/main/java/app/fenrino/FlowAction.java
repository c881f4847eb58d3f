package app.fenrino;

import org.jetbrains.annotations.NotNull;

import serial.WireName;

/**
 * Action a flow step can request, serialized by the name given in each WireName annotation.
 */
public enum FlowAction {

    @WireName(name = "next")
    NEXT("next"),

    @WireName(name = "submit")
    SUBMIT("submit");

    @NotNull
    private final String value;

    FlowAction(String value) {
        this.value = value;
    }
}
