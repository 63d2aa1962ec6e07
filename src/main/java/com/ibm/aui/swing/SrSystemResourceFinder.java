package com.ibm.aui.swing;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * Finds the renderer's messages in the SrMessages bundle.
 */
public class SrSystemResourceFinder {
    private static ResourceBundle m_messages = ResourceBundle.getBundle("com.ibm.aui.swing.SrMessages");

    /**
     * The text under the key with the arguments put in its places.
     */
    public static String format(String key, Object[] args) {
        return MessageFormat.format(m_messages.getString(key), args);
    }
}
