package com.ibm.aui.swing;

/**
 * A component that holds another beside a marker for a required value.
 */
public interface ISrStatus {
    /**
     * Shows or hides the required marker.
     */
    void setRequired(boolean required);

    /**
     * Flags a required value as missing, or stops flagging it.
     */
    void setMissing(boolean missing);
}
