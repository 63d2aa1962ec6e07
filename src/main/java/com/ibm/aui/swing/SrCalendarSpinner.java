/*
 * Calendar spinner that hooks the base CalendarSpinner into the renderer. It listens to its own
 * value changes and marks the bound element's descriptor dirty on each increase or decrease. Enter
 * is sent to the renderer's default action, and input verification is delegated to the first text
 * field among its children. The background follows the enabled and editable flags, and setTimeZone
 * accepts JVM zone IDs plus a fixed list of extra IDs before moving the date format and calendar
 * to the new zone.
 */
package com.ibm.aui.swing;

import com.ibm.aui.shared.CmDataItemElement;
import com.ibm.aui.swing.spinner.CalendarSpinner;
import com.ibm.aui.swing.spinner.SpinnerGUI;
import com.ibm.aui.swing.spinner.ValueChangedListener;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.util.Calendar;
import java.util.TimeZone;

import javax.swing.InputVerifier;
import javax.swing.JTextField;
import javax.swing.UIManager;
import javax.swing.event.ChangeEvent;

class SrCalendarSpinner
        extends CalendarSpinner
        implements ValueChangedListener {

    /**
     * Read from UIManager once at class load, so a later look-and-feel change does not update
     * them.
     */
    static Color m_disabledBackgroundColor = UIManager.getColor("Panel.background");
    static Color m_enabledBackgroundColor = UIManager.getColor("TextField.background");
    private SrSwingRenderer m_renderer;
    boolean m_ignoreFocus = false;
    /**
     * First JTextField child, found in the constructor; when there is none it stays null, and the
     * verifier accessors then do nothing or return null.
     */
    JTextField m_textField = null;

    /**
     * Accepted by setTimeZone in addition to TimeZone.getAvailableIDs().
     */
    protected static String[] extraTimeZoneIDs = {"Custom", "GMT+00:00",
            "GMT+01:00", "GMT+02:00", "GMT+03:00", "GMT+04:00", "GMT+05:00",
            "GMT+06:00", "GMT+07:00", "GMT+08:00", "GMT+09:00", "GMT+10:00",
            "GMT+11:00", "GMT+12:00", "GMT-01:00", "GMT-02:00", "GMT-03:00",
            "GMT-04:00", "GMT-05:00", "GMT-06:00", "GMT-07:00", "GMT-08:00",
            "GMT-09:00", "GMT-10:00", "GMT-11:00", "GMT-12:00"};

    public SrCalendarSpinner(SrSwingRenderer sr) {
        m_renderer = sr;
        this.setBackground(m_enabledBackgroundColor);
        this.setAutoCorrect(false);

        for (int i = 0; i < this.getComponentCount(); i++) {
            if (this.getComponent(i) instanceof JTextField) {
                m_textField = (JTextField) this.getComponent(i);
                break;
            }
        }

        // The spinner registers itself for its own change and key events, so the handlers below
        // receive them.
        addChangeListener(this);
        addKeyListener(this);
    }

    /**
     * Each setter changes the background only when the other flag is true: enabled and editable
     * give the text-field colour, while one of them false gives the panel colour.
     */
    public void setEnabled(boolean b) {
        super.setEnabled(b);
        if (isEditable())
            setBackground(b ? m_enabledBackgroundColor : m_disabledBackgroundColor);
    }

    public void setEditable(boolean b) {
        super.setEditable(b);
        setSpinnable(b);
        if (isEnabled())
            setBackground(b ? m_enabledBackgroundColor : m_disabledBackgroundColor);
    }

    public void setTextFieldHorizontalAlignment(int alignment) {
        // Uses the first child component, which need not be m_textField; nothing happens if it is
        // not a text field.
        Component c = getComponent(0);
        if (c instanceof JTextField) {
            ((JTextField) c).setHorizontalAlignment(alignment);
        }
    }

    public InputVerifier getInputVerifier() {
        if (m_textField != null) {
            return m_textField.getInputVerifier();
        } else {
            return null;
        }
    }

    public void setInputVerifier(InputVerifier inputVerifier) {
        if (m_textField != null) {
            m_textField.setInputVerifier(inputVerifier);
        }
    }

    /**
     * Replaces the inherited focus-lost handling with no action.
     */
    public void focusLost(FocusEvent e) {
    }

    public void scrollUp() {
        // Any exception from the base step is caught and dropped, so the caller never sees it;
        // scrollDown does the same.
        try {
            super.scrollUp();
        } catch (Exception ex) {
        }
    }

    public void scrollDown() {
        try {
            super.scrollDown();
        } catch (Exception ex) {
        }
    }

    public void stateChanged(ChangeEvent e) {
        super.stateChanged(e);
    }

    // set spinner dirty when increased.
    public void increased(ChangeEvent e) {
        commonChange(e);
    }

    // set spinner dirty when decreased.
    public void decreased(ChangeEvent e) {
        commonChange(e);
    }

    private void commonChange(ChangeEvent e) {
        // The source component's name is the key for the renderer's element lookup; an unnamed
        // source or an unknown name changes nothing.
        String name = ((Component) e.getSource()).getName();
        if (name != null) {
            CmDataItemElement cde = (CmDataItemElement) m_renderer.m_sdd.getElement(name);
            if (cde != null) {
                // m_ignoreFocus is true only for the span of the requestFocus call below.
                m_ignoreFocus = true;
                SrComponentDescriptor cd = (SrComponentDescriptor) cde.getUserObject();
                if (cd != null) {
                    cd.m_dirty = true;
                }
                this.requestFocus();
                m_ignoreFocus = false;
            }
        }
    }

    /**
     * Sets the timeZone attribute of the CalendarSpinner
     * component with the specified time zone ID.
     * @param id the specified time zone ID.
     * @exception IllegalArgumentException if timeZoneID equals to null.
     */
    public void setTimeZone(String id)
            throws IllegalArgumentException {
        SpinnerGUI.checkNullArgument(id);
        boolean contains = false;

        // The id is accepted if it matches a JVM zone ID or an entry of extraTimeZoneIDs;
        // otherwise spinner error 2 is raised through SpinnerGUI. For example, "GMT+05:00" passes
        // through the extra list, and TimeZone.getTimeZone parses it as a fixed offset.
        String[] timeZones = TimeZone.getAvailableIDs();
        for (int i = 0; i < timeZones.length; i++) {
            if (timeZones[i].equals(id)) {
                contains = true;
                break;
            }
        }

        for (int i = 0; i < extraTimeZoneIDs.length; i++) {
            if (extraTimeZoneIDs[i].equals(id)) {
                contains = true;
                break;
            }
        }

        if (!contains) {
            SpinnerGUI.throwSpinnerErrorEvent(2);
        }

        // Nothing changes when the id equals the current zone's ID. Otherwise the new zone is
        // stored and a timeZone property change is fired with the old and new zones. The date
        // format and calendar are then moved to it, with the calendar reapplied through
        // setCalendar.
        if (!this.timeZone.getID().equals(id)) {
            TimeZone oldTZ = this.timeZone;
            TimeZone tempTZ = TimeZone.getTimeZone(id);
            this.timeZone = tempTZ;
            this.firePropertyChange("timeZone", oldTZ, tempTZ);
            this.dateFormat.setTimeZone(this.timeZone);
            Calendar aCalendar = this.getCalendar();
            aCalendar.setTimeZone(this.timeZone);
            this.setCalendar(aCalendar);
        }
    }

    /**
     * Consumes any "enter" key and straight away hits the default button.
     */
    public void keyTyped(KeyEvent e) {
        char ch = e.getKeyChar();

        // Enter triggers the renderer's default action and is consumed, so the spinner does not
        // handle it further.
        if (ch == '\n') { // hit default button
            m_renderer.executeDefaultAction();
            e.consume();
        }
    }

    private static String getCopyright() {
        return "(C)Copyright Acme Software 2000, 2004";
    }
}
