package com.ibm.aui.swing;

import com.ibm.aui.shared.CmDataElement;
import com.ibm.aui.shared.CmDateTimeElement;
import com.ibm.aui.swing.spinner.CalendarSpinner;

import java.text.ParseException;
import java.util.Calendar;

import javax.swing.InputVerifier;
import javax.swing.JComponent;
import javax.swing.JTextField;

/**
 * Keeps the focus in a date or time field until its text is empty or parses in the element's
 * localized format. A parsed text in a spinner's field becomes the spinner's value.
 */
public class SrDateTimeVerifier extends InputVerifier {
    private CmDataElement m_element;

    /**
     * The renderer is not needed to verify; the element's descriptor is reached through wde.
     */
    public SrDateTimeVerifier(CmDataElement wde, SrSwingRenderer renderer) {
        m_element = wde;
    }

    public boolean verify(JComponent input) {
        String text = ((JTextField) input).getText().trim();
        if (text.length() > 0) {
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(SrUtility.getLocalizedDateFormatterForElement((CmDateTimeElement) m_element).parse(text));
                if (input.getParent() instanceof CalendarSpinner)
                    ((CalendarSpinner) input.getParent()).setCalendar(calendar);
            } catch (ParseException e) {
                return false;
            } catch (IllegalArgumentException e) {
                // The spinner refuses a value outside its bounds
                return false;
            }
        }
        ((SrComponentDescriptor) m_element.getUserObject()).m_dirty = true;
        return true;
    }
}
