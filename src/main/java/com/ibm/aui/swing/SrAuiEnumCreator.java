package com.ibm.aui.swing;

import java.awt.FontMetrics;

import javax.swing.JTextField;

/**
 * Holds the text field that the tree creator measures OPTIMUM-LENGTH with.
 */
public class SrAuiEnumCreator {
    /**
     * A text field whose column is as wide as an average character rather than an 'm', so that a
     * number of columns gives a closer width.
     */
    public static class BetterWidthTextField extends JTextField {
        private static final String SAMPLE = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

        public BetterWidthTextField(String text) {
            super(text);
        }

        protected int getColumnWidth() {
            FontMetrics metrics = getFontMetrics(getFont());
            return (metrics.stringWidth(SAMPLE) + SAMPLE.length() - 1) / SAMPLE.length();
        }
    }
}
