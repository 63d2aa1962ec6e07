/*
 * Renders the example panel into a root pane before each test and checks how the renderer's date,
 * time and calendar spinners and a date text field behave. It reads results through the renderer's
 * data model and the descriptor stored as each element's user object. Covered are stepping within
 * and past a range, Enter and F1 in a spinner's field, verifying and flagging typed text, and
 * reporting bad or out-of-range values. The locale and zone defaults are fixed once for the class
 * so the expected texts stay the same. Keys are handed straight to listeners because a headless
 * component cannot hold focus.
 */
package com.ibm.aui.swing;

import static org.junit.jupiter.api.Assertions.*;

import com.ibm.aui.RendererException;
import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDateTimeElement;
import com.ibm.aui.shared.CmElement;

import java.awt.Color;
import java.awt.HeadlessException;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JRootPane;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

public class SrAuiDateTimeCreatorTest {
    private SrSwingRenderer m_renderer;
    private JRootPane m_rootPane = new JRootPane();

    @BeforeAll
    static void setDefaults() {
        // Every expected text, such as the short US date and time forms, depends on these
        // defaults, so they are set before any renderer builds its formatters.
        Locale.setDefault(Locale.US);
        TimeZone.setDefault(TimeZone.getTimeZone("UTC"));
    }

    @BeforeEach
    void render() throws RendererException {
        m_renderer = new SrSwingRenderer();
        // JUnit makes a new test object for each test, so each test gets a new root pane and
        // renderer. The panel goes under the root pane so a spinner's field has a root pane above
        // it, which the Enter test needs to reach the default button.
        m_rootPane.getContentPane().add(m_renderer.render(SrExample.createPanel()));
    }

    private SrComponentDescriptor descriptor(String name) {
        // The element's user object is the descriptor the renderer made for it, holding the
        // component, its container and the dirty flag.
        return (SrComponentDescriptor) m_renderer.m_sdd.getElement(name).getUserObject();
    }

    private String value(String name) throws Exception {
        // Reads the value as the data model reports it, such as an ISO date after a spinner step;
        // the cast fails if the name is not a data element.
        return m_renderer.m_sdd.getValue((CmDataElement) m_renderer.m_sdd.getElement(name));
    }

    /**
     * Hands the key to the component's key listeners, as a focused component would; a headless
     * component has no focus to receive it.
     */
    private static void press(JComponent c, KeyEvent e) {
        KeyListener[] listeners = c.getKeyListeners();
        for (int i = 0; i < listeners.length; i++) {
            // Only KEY_TYPED goes to keyTyped; every other id, KEY_RELEASED included, is treated
            // as a press.
            if (e.getID() == KeyEvent.KEY_TYPED)
                listeners[i].keyTyped(e);
            else
                listeners[i].keyPressed(e);
        }
    }

    @Test
    void spinnersStepTheirElementsWithinTheRange() throws Exception {
        // Child 0 of a spinner is its text field, which shows the value in the short US date form.
        SrDateSpinner start = (SrDateSpinner) descriptor("start").m_component;
        assertEquals("12/17/26", ((JTextField) start.getComponent(0)).getText());
        // One step up moves a day forward, marks the descriptor dirty, and the element then reads
        // as the next day in ISO form.
        start.scrollUp();
        assertTrue(descriptor("start").m_dirty);
        assertEquals("2026-12-18", value("start"));

        // The latest allowed day with its time zeroed; without wrap a further step leaves the
        // value unchanged.
        Calendar latest = Calendar.getInstance();
        latest.set(2027, Calendar.DECEMBER, 31, 0, 0, 0);
        latest.set(Calendar.MILLISECOND, 0);
        start.setCalendar(latest);
        start.scrollUp();
        assertEquals(latest.getTime(), start.getCalendar().getTime());
        // With wrap on, stepping past the upper bound lands on the lower bound.
        start.setWrap(true);
        start.scrollUp();
        assertEquals("1/1/26", ((JTextField) start.getComponent(0)).getText());

        SrTimeSpinner call = (SrTimeSpinner) descriptor("call").m_component;
        assertEquals("2:30 PM", ((JTextField) call.getComponent(0)).getText());
        // One step up adds an hour to the displayed time, and the value read back carries its
        // offset.
        call.scrollUp();
        assertEquals("15:30:00+01:00", value("call"));
        call.setTimeZone("GMT-05:00");
        // A known zone id is accepted, while an unknown one must throw IllegalArgumentException.
        try {
            call.setTimeZone("Nowhere/Else");
            fail("an unknown zone was accepted");
        } catch (IllegalArgumentException e) {
        }
        assertTrue(descriptor("meeting").m_component instanceof SrCalendarSpinner);
    }

    @Test
    void enterInASpinnerClicksTheDefaultButton() {
        // A one-element array lets the anonymous listener count clicks.
        final int[] clicks = {0};
        JButton ok = new JButton("OK");
        ok.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                clicks[0]++;
            }
        });
        m_rootPane.setDefaultButton(ok);
        JComponent field = (JComponent) descriptor("meeting").m_component.getComponent(0);
        // Only a typed newline is sent. Spinner.keyPressed consumes Enter on the press, so the
        // click must come from a listener that reacts to the typed key.
        press(field, new KeyEvent(field, KeyEvent.KEY_TYPED, 0, 0, KeyEvent.VK_UNDEFINED, '\n'));
        assertEquals(1, clicks[0]);
    }

    @Test
    void textFieldIsVerifiedFlaggedAndRead() throws Exception {
        SrComponentDescriptor cd = descriptor("due");
        JTextField field = (JTextField) cd.m_component;
        // Child 1 of the field's container is the marker label that flags the field.
        JLabel marker = (JLabel) cd.m_componentContainer.getComponent(1);
        assertEquals("1/15/27", field.getText());
        assertTrue(marker.isVisible());
        // Empty text turns the marker red, and any non-empty text, valid or not, turns it back.
        // Only the input verifier rejects text that is not a date.
        field.setText("");
        assertEquals(Color.RED, marker.getForeground());
        field.setText("no date");
        assertNotEquals(Color.RED, marker.getForeground());
        assertFalse(field.getInputVerifier().verify(field));
        field.setText("2/3/27");
        assertTrue(field.getInputVerifier().verify(field));
        // Text the verifier accepts is read back in ISO form.
        assertEquals("2027-02-03", value("due"));
        field.setText("no date");
        // Once the descriptor is dirty, reading takes the field's text again, so unparsable text
        // makes the read fail with DataException.
        cd.m_dirty = true;
        try {
            value("due");
            fail("a bad value was read");
        } catch (com.ibm.aui.DataException e) {
        }
    }

    @Test
    void badOrOutOfRangeValuesAreReported() throws Exception {
        CmElement panel = new CmElement("PANEL", "p");
        CmDateTimeElement date = new CmDateTimeElement("DATE", "d");
        // Month 13 and day 45 cannot be parsed, so rendering fails and the message names both the
        // raw value and the element.
        date.setValue("2026-13-45");
        panel.addChildElement(date);
        try {
            new SrSwingRenderer().render(panel);
            fail("a bad value was rendered");
        } catch (RendererException e) {
            assertEquals("The value 2026-13-45 of the element d is not a valid date or time.", e.getMessage());
        }
        // A valid value before EARLIEST does not stop rendering; a message goes to standard error,
        // which is captured here.
        date.setValue("2020-05-05");
        date.setAttribute("EARLIEST", "2026-01-01");
        PrintStream err = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // Autoflush puts each line in the buffer as it is printed, and the finally restores the
        // stream even if rendering throws.
        System.setErr(new PrintStream(log, true));
        try {
            new SrSwingRenderer().render(panel);
        } finally {
            System.setErr(err);
        }
        // The text after "to" is empty because this element has no latest bound.
        assertTrue(log.toString().contains("The value 5/5/20 lies outside the range from 1/1/26 to ."), log.toString());
    }

    @Test
    void f1ShowsTheHintOnlyWhereThereIsOne() {
        // Meeting has no hint, so F1 there must return quietly. Start has one, and showing it
        // throws HeadlessException without a display.
        JComponent meeting = (JComponent) descriptor("meeting").m_component.getComponent(0);
        press(meeting, new KeyEvent(meeting, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
        JComponent start = (JComponent) descriptor("start").m_component.getComponent(0);
        try {
            press(start, new KeyEvent(start, KeyEvent.KEY_PRESSED, 0, 0, KeyEvent.VK_F1, KeyEvent.CHAR_UNDEFINED));
            fail("no dialog was asked for");
        } catch (HeadlessException e) {
            // the hint's message dialog needs a display
        }
    }
}
