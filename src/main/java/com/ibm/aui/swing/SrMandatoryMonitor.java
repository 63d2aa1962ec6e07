/*
 * Tells an ISrStatus, after every change to a text field's document, whether the field is now
 * empty, working it out again from the whole text each time.
 */
package com.ibm.aui.swing;

import javax.swing.JTextField;
import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * Flags a required text field on its status while it is empty.
 */
public class SrMandatoryMonitor implements DocumentListener {
    private JTextField m_textField;
    private ISrStatus m_status;

    public SrMandatoryMonitor(JTextField textField, ISrStatus status) {
        m_textField = textField;
        m_status = status;
    }

    public void insertUpdate(DocumentEvent e) {
        update();
    }

    public void removeUpdate(DocumentEvent e) {
        update();
    }

    public void changedUpdate(DocumentEvent e) {
        update();
    }

    private void update() {
        // Only length zero counts as missing, so a field holding just spaces is not reported
        // missing.
        m_status.setMissing(m_textField.getText().length() == 0);
    }
}
