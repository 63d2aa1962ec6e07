package com.ibm.aui.swing.spinner;

import java.awt.event.FocusEvent;
import java.text.AttributedCharacterIterator;
import java.text.CharacterIterator;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.TimeZone;

/**
 * Spinner whose value is a Calendar, shown in dateFormat. The up and down steps change the
 * calendar field under the caret. The value is the current time until one is set.
 */
public class CalendarSpinner extends Spinner {

    protected TimeZone timeZone = TimeZone.getDefault();
    protected DateFormat dateFormat;
    private Calendar m_calendar = Calendar.getInstance(timeZone);
    private Calendar m_min = null;
    private Calendar m_max = null;

    public CalendarSpinner() {
        setFormatStyle(DateFormat.SHORT);
    }

    /**
     * Makes the format for a DateFormat style; subclasses override it to show less.
     */
    protected DateFormat createDateFormat(int style) {
        return DateFormat.getDateTimeInstance(style, style);
    }

    public void setFormatStyle(int style) {
        dateFormat = createDateFormat(style);
        dateFormat.setTimeZone(timeZone);
        dateFormat.setLenient(false);
        showValue();
    }

    // Shows the value, keeping the caret where it was as far as the new text allows.
    private void showValue() {
        int pos = m_text.getCaretPosition();
        m_text.setText(dateFormat.format(m_calendar.getTime()));
        m_text.setCaretPosition(Math.min(pos, m_text.getText().length()));
    }

    // A null bound means no bound.
    public void setMinimum(Calendar c) {
        m_min = c == null ? null : (Calendar) c.clone();
    }

    public void setMaximum(Calendar c) {
        m_max = c == null ? null : (Calendar) c.clone();
    }

    /**
     * Shows a copy of c in the spinner's time zone. A value outside the bounds is refused.
     */
    public void setCalendar(Calendar c) {
        SpinnerGUI.checkNullArgument(c);
        if ((m_min != null && c.before(m_min)) || (m_max != null && c.after(m_max))) {
            SpinnerGUI.throwSpinnerErrorEvent(1);
        }
        m_calendar = (Calendar) c.clone();
        m_calendar.setTimeZone(timeZone);
        showValue();
        fire(0);
    }

    public Calendar getCalendar() {
        return (Calendar) m_calendar.clone();
    }

    /**
     * Accepts the IDs of TimeZone.getAvailableIDs() only.
     */
    public void setTimeZone(String id) {
        if (!Arrays.asList(TimeZone.getAvailableIDs()).contains(id)) {
            SpinnerGUI.throwSpinnerErrorEvent(2);
        }
        TimeZone old = timeZone;
        timeZone = TimeZone.getTimeZone(id);
        firePropertyChange("timeZone", old, timeZone);
        dateFormat.setTimeZone(timeZone);
        Calendar c = getCalendar();
        c.setTimeZone(timeZone);
        setCalendar(c);
    }

    /**
     * Puts the caret at the start of the given calendar field in the shown text.
     * @exception IllegalArgumentException if the format does not show that field.
     */
    public void setCaretPos(int calendarField) {
        int[] run = findRun(calendarField, -1);
        if (run == null) {
            throw new IllegalArgumentException("calendar field " + calendarField + " not shown");
        }
        m_text.setCaretPosition(run[1]);
    }

    /**
     * Returns {calendar field, start} of the first field run in the shown text that is the given
     * calendar field (pos below 0) or that contains pos or ends at it; null when there is none.
     */
    private int[] findRun(int calendarField, int pos) {
        AttributedCharacterIterator it = dateFormat.formatToCharacterIterator(m_calendar.getTime());
        for (char ch = it.first(); ch != CharacterIterator.DONE; ch = it.setIndex(it.getRunLimit())) {
            Iterator keys = it.getAttributes().keySet().iterator();
            while (keys.hasNext()) {
                Object k = keys.next();
                if (!(k instanceof DateFormat.Field)) {
                    continue;
                }
                // The 1-based hours ('h' and 'k') have no calendar field of their own.
                int f = ((DateFormat.Field) k).getCalendarField();
                if (k == DateFormat.Field.HOUR1) {
                    f = Calendar.HOUR;
                } else if (k == DateFormat.Field.HOUR_OF_DAY1) {
                    f = Calendar.HOUR_OF_DAY;
                }
                int start = it.getRunStart();
                if (f != -1 && (pos < 0 ? f == calendarField : start <= pos && pos <= it.getRunLimit())) {
                    return new int[] {f, start};
                }
            }
        }
        return null;
    }

    public void scrollUp() {
        step(1);
    }

    public void scrollDown() {
        step(-1);
    }

    /**
     * Adds n to the field under the caret. Past a bound the value goes to the other bound when
     * wrap is on and that bound is set; otherwise the step fails and the value is kept.
     */
    private void step(int n) {
        int[] run = findRun(-1, m_text.getCaretPosition());
        if (run == null) {
            return;
        }
        Calendar c = getCalendar();
        c.add(run[0], n);
        boolean over = m_max != null && c.after(m_max);
        if (over || (m_min != null && c.before(m_min))) {
            c = over ? m_min : m_max;
            if (!m_wrap || c == null) {
                SpinnerGUI.throwSpinnerErrorEvent(1);
            }
        }
        setCalendar(c);
        setCaretPos(run[0]);
        fire(n);
    }

    /**
     * Commits the typed text when it parses and is within the bounds; otherwise, with autoCorrect
     * on, shows the current value again.
     */
    public void focusLost(FocusEvent e) {
        try {
            Calendar c = getCalendar();
            c.setTime(dateFormat.parse(m_text.getText()));
            setCalendar(c);
        } catch (Exception ex) {
            if (m_autoCorrect) {
                showValue();
            }
        }
    }
}
