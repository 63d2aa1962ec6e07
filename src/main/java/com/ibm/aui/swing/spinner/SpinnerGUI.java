package com.ibm.aui.swing.spinner;

/**
 * Argument checks and errors shared by the spinners.
 */
public class SpinnerGUI {

    public static void checkNullArgument(Object o) {
        if (o == null) {
            throw new IllegalArgumentException("null argument");
        }
    }

    /**
     * Code 1: value outside the bounds. Code 2: unknown time zone.
     */
    public static void throwSpinnerErrorEvent(int code) {
        throw new IllegalArgumentException(code == 1 ? "value outside the bounds" : "unknown time zone");
    }
}
